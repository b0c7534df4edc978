// Stand-in for the image loader's request builder (Glide RequestBuilder, obfuscated names as the app calls them):
// shows the placeholder at once, loads the URL's bitmap off the main thread and sets it on the main thread;
// a failed load keeps the placeholder.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;
import java.util.WeakHashMap;

public class l_2 {
    /** The latest request per view, so an older load never replaces a newer one. */
    private static final Map<ImageView, l_2> TARGETS = new WeakHashMap<>();

    public final String url;
    public int placeholder;

    public l_2(String url) {
        this.url = url;
    }

    /** A request option that the plain load does not need; the request is returned unchanged. */
    public Object h() {
        return this;
    }

    /** Placeholder drawable id. */
    public Object g(int placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    public void F(ImageView view) {
        if (placeholder != 0) {
            view.setImageResource(placeholder);
        }
        TARGETS.put(view, this);
        if (url == null || url.isEmpty()) {
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        // Every call downloads on a new thread, with no memory or disk cache and no scaling to the
        // view, unlike Glide, which reuses cached images sized for the target.
        Thread thread = new Thread(() -> {
            Bitmap bitmap = null;
            try {
                URLConnection connection = new URL(url).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                try (InputStream in = connection.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } catch (Exception ignored) {
                // The placeholder stays.
            }
            Bitmap loaded = bitmap;
            if (loaded != null) {
                main.post(() -> {
                    if (TARGETS.get(view) == this) {
                        view.setImageBitmap(loaded);
                    }
                });
            }
        }, "image-load");
        thread.setDaemon(true);
        thread.start();
    }
}
