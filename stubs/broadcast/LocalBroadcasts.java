// Stand-in for the support library's in-app broadcast manager (androidx LocalBroadcastManager):
// registers receivers on the application context, not exported.
package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

public class LocalBroadcasts {
    private static LocalBroadcasts instance;
    public final Context context;

    private LocalBroadcasts(Context context) {
        this.context = context;
    }

    public static synchronized LocalBroadcasts getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new LocalBroadcasts(app);
        }
        return instance;
    }

    /**
     * Registers through Context.registerReceiver, so system broadcasts also arrive here, unlike
     * LocalBroadcastManager, which delivers only intents sent through itself.
     */
    public void register(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    public void unregister(BroadcastReceiver receiver) {
        context.unregisterReceiver(receiver);
    }
}
