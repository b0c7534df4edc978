// Stand-in for the analytics (ad-measurement) SDK: the consent store: the consent settings and the stored instance id.
package app.tasks;

public class ConsentStore {
    public final StringPreference instanceIdStore = new StringPreference();
    private final ConsentSettings settings = new ConsentSettings();

    public ConsentSettings getConsentSettings() {
        return settings;
    }
}
