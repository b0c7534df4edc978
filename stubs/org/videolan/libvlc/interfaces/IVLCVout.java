// Stand-in for the VLC engine (org.videolan.libvlc.interfaces.IVLCVout): the video output of a player.
package org.videolan.libvlc.interfaces;

import android.view.SurfaceView;

public interface IVLCVout {
    void setWindowSize(int width, int height);

    void setVideoView(SurfaceView view);

    void attachViews();
}
