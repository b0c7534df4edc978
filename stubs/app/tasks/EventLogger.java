// Stand-in for the analytics (ad-measurement) SDK: the SDK logger with its five levels.
package app.tasks;

import android.util.Log;

public class EventLogger {
    public final LogWriter errorLog = new LogWriter(Log.ERROR);
    public final LogWriter verboseLog = new LogWriter(Log.VERBOSE);
    public final LogWriter infoLog = new LogWriter(Log.INFO);
    public final LogWriter warningLog = new LogWriter(Log.WARN);
    public final LogWriter debugLog = new LogWriter(Log.DEBUG);
}
