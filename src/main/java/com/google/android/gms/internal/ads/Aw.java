/*
 * Holds every setting in one in-memory HashMap that the whole process shares through I(). Nothing
 * is written to storage, so values last only as long as the process. Every accessor is
 * synchronized on the single instance, so threads see whole updates. Values keep the type they
 * were written with (String or Boolean), and every getter converts through String.valueOf, so a
 * boolean stored by e reads back through c as "true".
 */
package com.google.android.gms.internal.ads;

import java.util.HashMap;

/**
 * The app's key-value settings store (ORT_* keys), one per process and kept in memory: c/g read
 * and write strings, a/e booleans, b an int.
 */
public final class Aw {
    private static final Aw INSTANCE = new Aw();
    public final HashMap<String, Object> values = new HashMap<>();

    public static Aw I() {
        return INSTANCE;
    }

    /** The string stored under key, or def when none. */
    public synchronized String c(String key, String def) {
        Object value = this.values.get(key);
        return value == null ? def : String.valueOf(value);
    }

    public synchronized void g(String key, String value) {
        this.values.put(key, value);
    }

    /** The boolean stored under key, or def when none; the string "true" counts as true. */
    public synchronized boolean a(String key, boolean def) {
        Object value = this.values.get(key);
        // Boolean.parseBoolean ignores case, and any other text reads as false. For example, a
        // stored "yes" gives false even though a value exists.
        return value == null ? def : Boolean.parseBoolean(String.valueOf(value));
    }

    public synchronized void e(String key, boolean value) {
        this.values.put(key, value);
    }

    /** The int stored under key, 0 when none. */
    public synchronized int b(String key) {
        Object value = this.values.get(key);
        // A stored value that is not a decimal int, for example "true" or "", makes
        // Integer.parseInt throw NumberFormatException instead of returning 0.
        return value == null ? 0 : Integer.parseInt(String.valueOf(value));
    }

    /** Maps name through two parallel arrays: to[i] where from[i] equals name, null when absent. */
    public static String a2(String name, String[] from, String[] to) {
        // The loop stops at the shorter array, so a name found only beyond the end of to returns
        // null. When from holds duplicates, the first match wins.
        for (int i = 0; i < from.length && i < to.length; i++) {
            if (from[i].equals(name)) {
                return to[i];
            }
        }
        return null;
    }
}
