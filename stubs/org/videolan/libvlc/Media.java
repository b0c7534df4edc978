// Stand-in for the VLC engine (org.videolan.libvlc.Media): keeps its Uri, options and hardware decoder flags.
package org.videolan.libvlc;

import android.net.Uri;
import java.util.ArrayList;

public class Media {
    public final LibVLC libVlc;
    public final Uri uri;
    public final ArrayList<String> options = new ArrayList<>();
    public boolean hwDecoderEnabled;
    public boolean hwDecoderForced;

    public Media(LibVLC libVlc, Uri uri) {
        this.libVlc = libVlc;
        this.uri = uri;
    }

    public void addOption(String option) {
        options.add(option);
    }

    public void setHWDecoderEnabled(boolean enabled, boolean force) {
        hwDecoderEnabled = enabled;
        hwDecoderForced = force;
    }
}
