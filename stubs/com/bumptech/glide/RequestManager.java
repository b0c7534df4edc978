// Stand-in for the image loader's request manager (Glide RequestManager; the app never names this type).
package com.bumptech.glide;

import android.content.Context;

public class RequestManager {
    public final Context context;

    public RequestManager(Context context) {
        this.context = context;
    }

    /** A request for the image at url. */
    public l_2 n(String url) {
        return new l_2(this, url);
    }
}
