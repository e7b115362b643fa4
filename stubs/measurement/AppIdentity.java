// Stand-in for the measurement SDK's app identity (package, version, google app id).
package measurement;

import java.util.List;
import java.util.UUID;

public class AppIdentity extends MeasurementComponent {
    public final Long dynamiteVersion;
    public final Long sdkVersion;
    public String packageName;
    public String installerPackage;
    public String versionName;
    public int versionCode;
    public String appName;
    public long cachedTimestamp;
    public String googleAppId;
    public List safelistedEvents;
    public int instantAppFlag;
    /** Set by kind 24; a change from one id to another resets the session stitching token. */
    public String trackedId;
    public String sessionStitchingToken;

    public AppIdentity(AppMeasurementContext owner, long dynamiteVersion, long sdkVersion) {
        super(owner);
        this.dynamiteVersion = dynamiteVersion;
        this.sdkVersion = sdkVersion;
    }

    /** A new random token while analytics storage is granted, none otherwise. */
    public void resetIdentity() {
        checkOnWorkerThread();
        boolean granted = owner.preferences.getConsentSettings().isGranted(ConsentType.ANALYTICS_STORAGE);
        sessionStitchingToken = granted ? UUID.randomUUID().toString().replace("-", "") : null;
        owner.logger.verbose.log("Resetting session stitching token to " + (granted ? "not null" : "null"));
    }

    @Override
    protected boolean initializesItself() {
        return true;
    }

    public String getGoogleAppId() {
        checkRegistered();
        return googleAppId;
    }

    /** The package compared with the debug.firebase.analytics.app property. */
    public String getDebugPackage() {
        checkRegistered();
        return packageName;
    }
}
