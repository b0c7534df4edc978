/*
 * Gathers small stateless shortcuts: reads from the Aw settings store, string building, a null
 * check and dialog setup. Every settings read goes through Aw.I().c, so an unset key yields the
 * default the caller passes in.
 */
package com.google.android.gms.internal.pal;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import com.google.android.gms.internal.ads.Aw;

/** The app's static helpers: short forms over the settings store and the dialogs. */
public final class c0_2 {

    /** True when the setting key (def when unset) equals expected. */
    public static boolean A(String key, String def, String expected) {
        // The comparison is exact and case-sensitive, and the default takes part in it, so A(k,
        // "x", "x") is true for an unset key.
        return Aw.I().c(key, def).equals(expected);
    }

    /** The setting key, def when unset. */
    public static String k(String key, String def) {
        return Aw.I().c(key, def);
    }

    /** Appends the setting key (def when unset) and then suffix to sb, e.g. "3-". */
    public static void y(String key, String def, StringBuilder sb, String suffix) {
        sb.append(Aw.I().c(key, def));
        sb.append(suffix);
    }

    /** A StringBuilder holding the five strings in order. */
    public static StringBuilder p(String a, String b, String c, String d, String e) {
        // Appends in argument order with no separator. For example, p("a", "-", "b", "", "c")
        // holds "a-bc".
        StringBuilder sb = new StringBuilder();
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        sb.append(e);
        return sb;
    }

    /** Appends the preference key (def when absent) to sb and returns the whole text. */
    public static String i(SharedPreferences prefs, String key, String def, StringBuilder sb) {
        // SharedPreferences.getString throws ClassCastException when the key holds a value that is
        // not a string.
        sb.append(prefs.getString(key, def));
        return sb.toString();
    }

    /** Requires a created component. */
    public static void s(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    /** Puts background behind the dialog, view as its content, and returns view's child id. */
    public static View g(Window window, ColorDrawable background, AlertDialog dialog, View view, int id) {
        // The background goes on the window before the content view is set. findViewById returns
        // null when view has no child with that id.
        window.setBackgroundDrawable(background);
        dialog.setView(view);
        return view.findViewById(id);
    }
}
