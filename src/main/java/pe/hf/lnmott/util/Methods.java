/*
 * Stateless static helpers for screen checks, clock strings, guide times and two preference reads.
 * The guide helpers work on fixed-width 14-digit strings, so a plain string or number comparison
 * orders them by time. A new SimpleDateFormat is made on every call, so no formatter is shared
 * between threads. The formatting helpers give back unreadable input unchanged instead of
 * throwing.
 */
package pe.hf.lnmott.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import pe.hf.lnmott.ChannelListActivity;

/**
 * Static helpers of the app. Times the EPG code compares are "yyyyMMddHHmmss" in local time; the
 * stored guide uses "yyyyMMddHHmmss +0000" (UTC).
 */
public final class Methods {
    /**
     * A 14-digit time followed by a zone offset; with the zone set to UTC, formatting writes the
     * offset as +0000, the same form as the stored guide.
     */
    static final String STORED = "yyyyMMddHHmmss Z";

    /** The name of the app's logo icon. */
    public static String getLogoIcon() {
        return "logo";
    }

    /** A large or extra-large screen layout. */
    public static boolean isLargeScreen(Context context) {
        // screenLayout packs other layout flags as well, so only the size bits are kept before
        // comparing.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** The device runs in television UI mode. */
    public static boolean isTvDevice() {
        // Reads the system configuration instead of an activity's, so it needs no Context; the
        // mask keeps the type bits apart from the night-mode bits in uiMode.
        return (Resources.getSystem().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK)
                == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    public static String getCurrentDateTime() {
        // Local time as 14 digits from year down to seconds; Locale.US keeps the digits ASCII
        // whatever the device language.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }

    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /** The month number, e.g. "03". */
    public static String getCurrentMonth() {
        return new SimpleDateFormat("MM", Locale.US).format(new Date());
    }

    /**
     * The [from, to] window of the guide to show: from now to hours later, kept inside range
     * ("<first start>,<last stop>" as EpgDatabase.getProgramRange gives it).
     */
    public static String[] splitRange(int hours, String range) {
        // bounds[0] is the first stored start and bounds[1] the last stored stop; a range without
        // a comma throws ArrayIndexOutOfBoundsException at bounds[1].
        String[] bounds = range.split(",");
        SimpleDateFormat format = new SimpleDateFormat(STORED, Locale.US);
        // Formatting in UTC gives the same +0000 suffix as the stored times, so the string
        // comparisons below follow time order.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        long now = System.currentTimeMillis();
        String from = format.format(new Date(now));
        String to = format.format(new Date(now + hours * 3600000L));
        // from is the later of now and the first start, to the earlier of now plus hours and the
        // last stop; e.g. hours 3 with a guide that ends in one hour makes the window end at that
        // stop.
        return new String[]{from.compareTo(bounds[0]) > 0 ? from : bounds[0], to.compareTo(bounds[1]) < 0 ? to : bounds[1]};
    }

    /** A stored guide time ("yyyyMMddHHmmss +0000") as local "yyyyMMddHHmmss"; unchanged if unreadable. */
    public static String convertEpgTime(String time) {
        try {
            // Parses using the offset in the string, then formats in the default time zone: in a
            // UTC+1 zone a 20:30 +0000 time becomes 21:30.
            return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new SimpleDateFormat(STORED, Locale.US).parse(time));
        } catch (ParseException e) {
            return time;
        }
    }

    /** time read with inputPattern, shown as "HH:mm"; unchanged if unreadable. */
    public static String formatTime24(Context context, String time, String inputPattern) {
        // The first configured locale is used for both parsing and output;
        // Configuration.getLocales needs API 24.
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        try {
            return new SimpleDateFormat("HH:mm", locale).format(new SimpleDateFormat(inputPattern, locale).parse(time));
        } catch (ParseException e) {
            return time;
        }
    }

    /** A "yyyyMMddHHmmss" time shown as "hh:mm a", e.g. "08:30 PM"; unchanged if unreadable. */
    public static String formatTime12(String time) {
        try {
            // hh runs 01 to 12 with an AM/PM marker, so a 00:15 time shows as 12:15 AM.
            return new SimpleDateFormat("hh:mm a", Locale.US).format(new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).parse(time));
        } catch (ParseException e) {
            return time;
        }
    }

    /** A server time such as "2024/03/01 20:30:00" as "20240301203000" (its digits). */
    public static String normalizeTime(String time) {
        // The result is only a usable 14-digit time when the input lists year to second with every
        // part padded.
        return time.replaceAll("[^0-9]", "");
    }

    /** "larger", "smaller" or "equal": the first "yyyyMMddHHmmss" time against the second. */
    public static String compareTimes(String first, String second) {
        // Inputs must be plain digits, or Long.parseLong throws NumberFormatException; two
        // 14-digit times compare in time order.
        int result = Long.compare(Long.parseLong(first), Long.parseLong(second));
        return result > 0 ? "larger" : result < 0 ? "smaller" : "equal";
    }

    /** The recent live searches, newest first (preference "recent_search", comma-separated). */
    public static ArrayList getRecentSearches(Context context) {
        // Mode 0 is MODE_PRIVATE. The isEmpty check matters because splitting an empty string
        // yields one empty entry; an unset preference gives an empty, modifiable list instead.
        String stored = context.getSharedPreferences("pe.hf.lnmott", 0).getString("recent_search", "");
        return stored.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(stored.split(",")));
    }

    /** True unless a live channel order other than "default" was chosen (preference "live_sort"). */
    public static boolean useDefaultCategory(Context context) {
        // Writes the chosen order into the static ChannelListActivity.sortOrder as a side effect
        // of the check; an unset preference counts as default.
        ChannelListActivity.sortOrder = context.getSharedPreferences("pe.hf.lnmott", 0).getString("live_sort", "default");
        return ChannelListActivity.sortOrder.equals("default");
    }
}
