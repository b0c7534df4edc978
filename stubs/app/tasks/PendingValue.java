// Stand-in for the analytics (ad-measurement) SDK: a value that may not be known yet (null until it resolves).
package app.tasks;

public interface PendingValue {
    Object resolve();
}
