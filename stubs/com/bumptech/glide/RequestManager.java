// Stand-in for the image loader's request manager (Glide RequestManager; the app never names this type).
package com.bumptech.glide;

public class RequestManager {
    /** A request for the image at url. */
    public l_2 n(String url) {
        return new l_2(url);
    }
}
