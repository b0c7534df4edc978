// Stand-in for the analytics (ad-measurement) SDK: the consent types.
package app.tasks;

public enum ConsentType {
    ANALYTICS_STORAGE
}
