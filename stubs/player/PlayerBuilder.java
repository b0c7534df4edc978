// Stand-in for the ExoPlayer media engine (androidx.media3 ExoPlayer.Builder): builds one player from the suppliers set.
package player;

import android.content.Context;

public class PlayerBuilder {
    public boolean buildCalled;
    public SupplierHolder mediaSourceFactorySupplier;
    public SupplierHolder renderersFactorySupplier;
    public SupplierHolder loadControlSupplier;

    public PlayerBuilder(Context context) {
    }

    /** A builder builds once; a second call throws IllegalStateException. */
    public ExoPlayerInstance build() {
        if (buildCalled) {
            throw new IllegalStateException("build() already called");
        }
        buildCalled = true;
        // The suppliers set are not used, unlike ExoPlayer.Builder, which builds the player from
        // them.
        return new ExoPlayerInstance();
    }
}
