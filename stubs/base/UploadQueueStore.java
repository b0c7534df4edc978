// Stand-in for the support library's activity base class that the player screen extends.
package base;

import android.app.Activity;

public class UploadQueueStore extends Activity {
}
