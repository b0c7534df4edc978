// Stand-in for the ExoPlayer media engine (androidx.media3 DRM session manager provider).
package drm;

import media.MediaEntry;

public class DrmProvider {
    /** The session manager for an item; the stand-in keeps none. */
    public Object get(MediaEntry entry) {
        // Always null here, where media3's provider returns a manager, DRM_UNSUPPORTED when none
        // is configured.
        return null;
    }
}
