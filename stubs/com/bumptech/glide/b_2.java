// Stand-in for the image loader's entry point (Glide.with, obfuscated name as the app calls it).
package com.bumptech.glide;

import android.content.Context;

public class b_2 {
    public static RequestManager d(Context context) {
        return new RequestManager();
    }
}
