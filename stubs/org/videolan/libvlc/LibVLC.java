// Stand-in for the VLC engine (org.videolan.libvlc.LibVLC): keeps the options the instance was made with.
package org.videolan.libvlc;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public class LibVLC {
    public final ArrayList<String> options;

    public LibVLC(Context context, List<String> options) {
        this.options = new ArrayList<>(options);
    }
}
