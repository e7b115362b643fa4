// Stand-in for the Mobile Ads SDK's crash reporter: logs a caught error with where it happened.
package internal;

import android.content.Context;

import util.AdLogger;

public final class ErrorReporter {
    private final String packageName;

    private ErrorReporter(String packageName) {
        this.packageName = packageName;
    }

    public static ErrorReporter forContext(Context context) {
        return new ErrorReporter(context.getPackageName());
    }

    public void report(Throwable error, String where) {
        AdLogger.error("Error in " + where + " (" + packageName + ")", error);
    }
}
