// Stand-in for the image loader: a pending callback (only the type is used).
package callbacks;

public class PendingCallback {
}
