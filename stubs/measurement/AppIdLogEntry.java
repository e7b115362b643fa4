// Stand-in for the measurement SDK's app id log argument.
package measurement;

public class AppIdLogEntry {
    public final String appId;

    public AppIdLogEntry(String appId) {
        this.appId = appId;
    }

    @Override
    public String toString() {
        return appId;
    }
}
