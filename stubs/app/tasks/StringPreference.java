// Stand-in for the analytics (ad-measurement) SDK: a stored string setting.
package app.tasks;

public class StringPreference {
    public String value;

    public void setValue(String value) {
        this.value = value;
    }
}
