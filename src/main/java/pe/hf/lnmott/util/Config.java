package pe.hf.lnmott.util;

/** Build-time settings of the app. */
public final class Config {
    /** "no" lets the stored filter_status preference limit series categories to favourites. */
    public static String filterMode = "no";
}
