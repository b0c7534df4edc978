// Stand-in for the analytics (ad-measurement) SDK: its precondition checks.
package preconditions;

public class Checks {
    public static <T> T requireNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}
