// Stand-in for the measurement SDK's session timer over the preferences.
package measurement;

public class SessionTimer {
    public final long intervalMillis;

    public SessionTimer(PreferencesStore store, long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }
}
