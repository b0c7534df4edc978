// Stand-in for the analytics (ad-measurement) SDK: one log level. Keeps every line it writes ("message: arg, arg")
// and prints it with android.util.Log.
package app.tasks;

import android.util.Log;

import java.util.ArrayList;

public class LogWriter {
    public final ArrayList<String> lines = new ArrayList<>();
    private final int priority;

    public LogWriter(int priority) {
        this.priority = priority;
    }

    public void log(String message) {
        write(message);
    }

    public void log(Object a, String message) {
        write(message, a);
    }

    public void log(Object a, Object b, String message) {
        write(message, a, b);
    }

    public void log(Object a, Object b, Object c, String message) {
        write(message, a, b, c);
    }

    private void write(String message, Object... args) {
        StringBuilder line = new StringBuilder(message);
        for (int i = 0; i < args.length; i++) {
            line.append(i == 0 ? ": " : ", ").append(args[i]);
        }
        lines.add(line.toString());
        Log.println(priority, "Measurement", line.toString());
    }
}
