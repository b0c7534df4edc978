package pe.hf.lnmott;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LayoutTest {
    @Test
    public void playerLayoutHoldsTheLiteralIdsAndLabels() {
        Application app = RuntimeEnvironment.getApplication();
        View root = LayoutInflater.from(app).inflate(R.layout.activity_play_stream_epg, null);
        assertTrue(root.findViewById(2131427507) instanceof Button);
        for (int id : new int[]{2131427512, 2131427510, 2131427555, 2131427610}) {
            assertTrue(root.findViewById(id) instanceof ImageButton);
        }
        assertTrue(root.findViewById(2131428456) instanceof SeekBar);
        assertEquals("Season", app.getString(2131952641));
        assertEquals("Episode", app.getString(2131952567));
    }
}
