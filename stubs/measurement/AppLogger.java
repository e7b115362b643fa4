// Stand-in for the measurement SDK's logger: one channel per level, all with tag "FA".
package measurement;

import android.util.Log;

import internal.LogChannel;

public class AppLogger extends MeasurementComponent {
    public final LogChannel error = new LogChannel(Log.ERROR);
    public final LogChannel internalError = new LogChannel(Log.ERROR);
    public final LogChannel warning = new LogChannel(Log.WARN);
    public final LogChannel notice = new LogChannel(Log.WARN);
    public final LogChannel info = new LogChannel(Log.INFO);
    public final LogChannel debug = new LogChannel(Log.DEBUG);
    public final LogChannel verbose = new LogChannel(Log.VERBOSE);

    public AppLogger(AppMeasurementContext owner) {
        super(owner);
    }

    public static AppIdLogEntry safeAppId(String appId) {
        return appId == null ? null : new AppIdLogEntry(appId);
    }
}
