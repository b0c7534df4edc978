// Stand-in for the analytics (ad-measurement) SDK: sends a string result back to the caller's callback.
package app.tasks;

import com.google.android.gms.internal.measurement.M_2;

public class ResponseSender {
    public void sendResponse(String value, M_2 callback) {
        callback.onResponse(value);
    }
}
