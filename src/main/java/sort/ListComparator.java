/*
 * Compares the start values as strings, so 14-digit times sort in time order; a missing start
 * becomes the text null.
 */
package sort;

import java.util.Comparator;
import java.util.HashMap;

/** Orders list rows (HashMaps); n 8: EPG rows by their "start" time (yyyyMMddHHmmss). */
public class ListComparator implements Comparator<Object> {
    public ListComparator(int n) {
    }

    @Override
    public int compare(Object a, Object b) {
        return String.valueOf(((HashMap) a).get("start")).compareTo(String.valueOf(((HashMap) b).get("start")));
    }
}
