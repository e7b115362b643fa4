// Stand-in for the measurement SDK's log channel: writes to android.util.Log with tag "FA" at one level.
package internal;

import android.util.Log;

public final class LogChannel {
    public final int level;

    public LogChannel(int level) {
        this.level = level;
    }

    public void log(String message) {
        write(message);
    }

    public void logArg(Object argument, String message) {
        write(message + ": " + argument);
    }

    public void logArgs(Object first, Object second, String message) {
        write(message + ": " + first + ", " + second);
    }

    /** Lines below the level set for "FA" (adb shell setprop log.tag.FA) are dropped. */
    private void write(String text) {
        if (Log.isLoggable("FA", level)) {
            Log.println(level, "FA", text);
        }
    }
}
