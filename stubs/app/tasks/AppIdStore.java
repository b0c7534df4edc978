// Stand-in for the analytics (ad-measurement) SDK: the store of the app instance id.
package app.tasks;

import java.util.concurrent.atomic.AtomicReference;

public class AppIdStore {
    public final AtomicReference<String> value = new AtomicReference<>();
}
