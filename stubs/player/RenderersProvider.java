// Stand-in for the ExoPlayer media engine (androidx.media3 DefaultRenderersFactory): keeps its settings.
package player;

import android.content.Context;

public class RenderersProvider {
    public int extensionRendererMode;

    public RenderersProvider(Context context) {
    }
}
