// Stand-in for the analytics (ad-measurement) SDK: internal event names and the public names the editor uses, in
// matching order.
package app.tasks;

public class EventNames {
    public static final String[] SOURCE_NAMES = {"_cmp", "_s", "_e", "_vs"};
    public static final String[] TARGET_NAMES = {"campaign_details", "session_start", "user_engagement", "screen_view"};
}
