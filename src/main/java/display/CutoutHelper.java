/*
 * Sets the cutout mode on window layout params, which the caller must then apply to its window.
 * The field and constant exist only from API 28.
 */
package display;

import android.view.WindowManager;

public class CutoutHelper {

    /** Lets the window extend into the display cutout on the short edges (API 28+). */
    public static void applyShortEdges(WindowManager.LayoutParams attributes) {
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
