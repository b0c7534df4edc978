// Stand-in for the VLC engine (org.videolan.libvlc.Media): keeps its Uri and options.
package org.videolan.libvlc;

import android.net.Uri;
import java.util.ArrayList;

public class Media {
    public final Uri uri;
    public final ArrayList<String> options = new ArrayList<>();

    public Media(LibVLC libVlc, Uri uri) {
        this.uri = uri;
    }

    public void addOption(String option) {
        options.add(option);
    }

    /**
     * Does nothing here; libVLC's Media adds codec options for this.
     */
    public void setHWDecoderEnabled(boolean enabled, boolean force) {
    }
}
