// Stand-in for the analytics (ad-measurement) SDK: its wall clock.
package timing;

public class WallClock {
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
