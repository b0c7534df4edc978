// Stand-in for the image loader's preconditions helper (Glide, obfuscated name as the app calls it).
package com.bumptech.glide;

public class c_2 {
    /** Throws IllegalStateException when the expression is false. */
    public static void k(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
