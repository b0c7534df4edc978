/*
 * Holds no state: the caller passes the Window or its WindowInsetsController, and the two calls
 * are independent of each other.
 */
package systemui;

import android.view.Window;
import android.view.WindowInsetsController;

public class SystemBars {

    /** Lets the content draw behind the system bars (API 30+). */
    public static void prepareWindow(Window window) {
        window.setDecorFitsSystemWindows(false);
    }

    /** Hidden bars come back for a moment on a swipe from the edge. */
    public static void applyBarsBehavior(WindowInsetsController controller) {
        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
