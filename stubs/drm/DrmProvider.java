// Stand-in for the ExoPlayer media engine (androidx.media3 DRM session manager provider).
package drm;

import media.MediaEntry;

public class DrmProvider {
    /** The session manager for items without DRM configuration (the stand-in's items never have one). */
    public static final Object UNSUPPORTED = new Object();

    public Object get(MediaEntry entry) {
        return UNSUPPORTED;
    }
}
