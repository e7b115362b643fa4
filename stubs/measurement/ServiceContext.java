// Stand-in for the measurement SDK's configuration: manifest meta-data, flags and system properties.
package measurement;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;

public class ServiceContext extends MeasurementComponent {
    /** The package named by the debug.firebase.analytics.app system property. */
    public final String debugPackage;

    public ServiceContext(AppMeasurementContext owner) {
        super(owner);
        String property;
        try {
            property = (String) Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class)
                    .invoke(null, "debug.firebase.analytics.app", "");
        } catch (ReflectiveOperationException e) {
            property = "";
        }
        debugPackage = property;
    }

    /** The application's manifest meta-data, or null when it has none. */
    public Bundle getMetadata() {
        try {
            return owner.appContext.getPackageManager()
                    .getApplicationInfo(owner.appContext.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public Boolean getBooleanMeta(String key) {
        Bundle metadata = getMetadata();
        return metadata == null || !metadata.containsKey(key) ? null : metadata.getBoolean(key);
    }

    /** true grants, false denies, absent leaves it unset; "eu_consent_policy" counts where policy is allowed. */
    public ConsentStatus getConsentDefault(String key, boolean allowPolicy) {
        Bundle metadata = getMetadata();
        Object value = metadata == null ? null : metadata.get(key);
        if (value instanceof Boolean) {
            return (Boolean) value ? ConsentStatus.GRANTED : ConsentStatus.DENIED;
        }
        return allowPolicy && "eu_consent_policy".equals(value) ? ConsentStatus.POLICY : ConsentStatus.UNINITIALIZED;
    }

    public boolean hasDeferredCollectionMeta() {
        return getBooleanMeta("google_analytics_deferred_analytics_collection") != null;
    }

    public boolean isFlagEnabled(String appId, FeatureFlag flag) {
        return (Boolean) flag.get(null);
    }

    public long getVersion() {
        return 133005L;
    }

    /** Devices of Firebase Test Lab carry this system setting. */
    public boolean isTestEnvironment() {
        return "true".equals(Settings.System.getString(owner.appContext.getContentResolver(), "firebase.test.lab"));
    }
}
