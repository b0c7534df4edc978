/*
 * Starts the categories screen and launches the device-id lookup on a background thread.
 * setDeviceId keeps the id on the activity and saves it to the app's preferences.
 */
package pe.hf.lnmott;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import app.tasks.TaskRunnable;

// The categories screen. When created it looks up the device id off the main thread
// (TaskRunnable case 18): the advertising id when the service answers, else the saved "did".
public class CategoriesActivity extends Activity {
    // Set by the player when it closes, so the categories are reloaded.
    public static boolean reloadNeeded;
    public Context context;
    public SharedPreferences preferences;
    public String deviceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        // Preferences are opened before the thread starts, so they exist whenever setDeviceId is
        // called. Mode 0 is MODE_PRIVATE.
        this.preferences = getSharedPreferences("pe.hf.lnmott", 0);
        // The task runs on a plain new thread, so onCreate returns without waiting for the lookup.
        // The one-element arrays are handed over empty.
        new Thread(new TaskRunnable(this, new deviceid.DeviceIdInfo[1], new String[1], 18)).start();
    }

    // Keeps the id and saves it as "did", which is the fallback when the service is unavailable.
    public void setDeviceId(String id) {
        // apply writes asynchronously, and deviceId is set right after it, so the field is current
        // even before the write reaches storage.
        this.preferences.edit().putString("did", id).apply();
        this.deviceId = id;
    }
}
