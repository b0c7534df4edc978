/*
 * Runs a single GET on a new thread as soon as it is constructed, so callers only build it. The
 * whole body is read into memory and decoded as UTF-8. Any exception, such as a malformed URL or
 * an I/O failure, becomes onJsonError with code 0. Results are posted to a Handler on the main
 * looper, so callbacks can touch views.
 */
package helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import pe.hf.lnmott.util.JsonCallback;

/**
 * An HTTP GET of url on its own thread, started by the constructor. The body (any 2xx reply)
 * goes to onJsonSuccess(body, tag), a failure to onJsonError(code, message, tag) with the HTTP
 * status, or 0 when no reply came; both on the main thread.
 */
public class StringGetRequest {
    public final JsonCallback callback;
    public final String tag;
    public final String url;

    public StringGetRequest(Context context, JsonCallback callback, String tag, String url) {
        this.callback = callback;
        this.tag = tag;
        this.url = url;
        new Thread(this::fetch, "StringGetRequest").start();
    }

    public final void fetch() {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(this.url).openConnection();
            try {
                int code = connection.getResponseCode();
                // Integer division checks the status class: 200 and 204 pass, while 301 and 404
                // give 3 and 4 and go to onJsonError. A -1 from an invalid reply gives 0 and also
                // fails, passing -1 as the code.
                if (code / 100 != 2) {
                    // The message is read on this worker thread into a local, which the posted
                    // lambda captures.
                    String message = connection.getResponseMessage();
                    main.post(() -> this.callback.onJsonError(code, message, this.tag));
                    return;
                }
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[8192];
                    // read returns -1 at end of stream, and a partial read writes only the bytes
                    // it received.
                    for (int read; (read = in.read(buffer)) != -1; ) {
                        body.write(buffer, 0, read);
                    }
                }
                String response = body.toString("UTF-8");
                main.post(() -> this.callback.onJsonSuccess(response, this.tag));
            } finally {
                // Runs on both the success and the error path, after try-with-resources has closed
                // the body stream.
                connection.disconnect();
            }
        } catch (Exception e) {
            // getMessage can return null, and String.valueOf turns that into the text "null", so
            // the callback always receives a string.
            String message = String.valueOf(e.getMessage());
            main.post(() -> this.callback.onJsonError(0, message, this.tag));
        }
    }
}
