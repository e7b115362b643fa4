// Stand-in for the measurement SDK's preferences ("com.google.android.gms.measurement.prefs").
package measurement;

import android.content.SharedPreferences;
import android.util.SparseArray;

import java.util.concurrent.atomic.AtomicBoolean;

import prefs.StringPreference;

public class PreferencesStore extends MeasurementComponent {
    public SharedPreferences preferences;
    public boolean hasBeenOpened;
    public SessionTimer sessionTimer;
    public final FirstOpenStore firstOpenTime = new FirstOpenStore(this, "first_open_time", 0L);
    public final StringPreference appInstanceId = new StringPreference(this, "app_instance_id");
    public final StringPreference rolloutState = new StringPreference(this, "rollout_state");
    public final StringPreference pendingCampaign = new StringPreference(this, "pending_campaign");
    public final BundlePreference storedConsentBundle = new BundlePreference(this, "consent_bundle");
    /** Set once the start-up task has run to its end in this process. */
    public final AtomicBoolean initCompleted = new AtomicBoolean();
    public final FirstOpenStore sessionId = new FirstOpenStore(this, "session_id", 0L);
    public final FirstOpenStore lastActivityTime = new FirstOpenStore(this, "last_pause_time", 0L);

    public PreferencesStore(AppMeasurementContext owner) {
        super(owner);
    }

    public SharedPreferences getPreferences() {
        checkOnWorkerThread();
        checkRegistered();
        return preferences;
    }

    /** The IAB TCF keys live in the app's default shared preferences. */
    public SharedPreferences getTcfPreferences() {
        return owner.appContext.getSharedPreferences(owner.appContext.getPackageName() + "_preferences", 0);
    }

    public ConsentSettingsHelper getConsentSettings() {
        return ConsentSettingsHelper.parse(getPreferences().getString("consent_settings", null),
                getPreferences().getInt("consent_source", 100));
    }

    public void setConsentSettings(ConsentSettingsHelper settings) {
        getPreferences().edit().putString("consent_settings", settings.serialize())
                .putInt("consent_source", settings.source).apply();
    }

    /** The stored setAnalyticsCollectionEnabled choice, or null when none was made. */
    public Boolean getMeasurementEnabled() {
        return getPreferences().contains("measurement_enabled") ? getPreferences().getBoolean("measurement_enabled", true) : null;
    }

    /** Null removes the stored choice. */
    public void setMeasurementEnabled(Boolean enabled) {
        SharedPreferences.Editor editor = getPreferences().edit();
        (enabled == null ? editor.remove("measurement_enabled") : editor.putBoolean("measurement_enabled", enabled)).apply();
    }

    /** Expired once the session interval has passed since the last activity. */
    public boolean isSessionExpired(long now) {
        return now - lastActivityTime.get() > sessionTimer.intervalMillis;
    }

    /** The newest registered trigger URI timestamp per source, stored as "source=timestamp,...". */
    public SparseArray<Long> getTriggerTimestamps() {
        SparseArray<Long> timestamps = new SparseArray<>();
        for (String entry : getPreferences().getString("trigger_uri_timestamps", "").split(",")) {
            if (!entry.isEmpty()) {
                String[] parts = entry.split("=");
                timestamps.put(Integer.parseInt(parts[0]), Long.parseLong(parts[1]));
            }
        }
        return timestamps;
    }

    public void setTriggerTimestamp(int source, long timestamp) {
        SparseArray<Long> timestamps = getTriggerTimestamps();
        timestamps.put(source, timestamp);
        StringBuilder stored = new StringBuilder();
        for (int i = 0; i < timestamps.size(); i++) {
            stored.append(i == 0 ? "" : ",").append(timestamps.keyAt(i)).append('=').append(timestamps.valueAt(i));
        }
        getPreferences().edit().putString("trigger_uri_timestamps", stored.toString()).apply();
    }

    public void setDeferredCollection(boolean deferred) {
        getPreferences().edit().putBoolean("deferred_analytics_collection", deferred).apply();
    }
}
