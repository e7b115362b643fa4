// Stand-in for the measurement SDK's consent and collection state.
package measurement;

import android.content.SharedPreferences;

import app.measurement.task.FutureResult;
import app.measurement.task.MeasurementTask;

import internal.MeasurementCallback;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.EnumMap;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import loader.StateHolder;

public class AppMeasurementConsent extends MeasurementComponent {
    public final AtomicReference<String> appInstanceId = new AtomicReference<>();
    public final StateHolder campaignState;
    /** The consent in force for this session. */
    public ConsentSettingsHelper consentSettings;
    public TcfPreferenceListener tcfListener;
    public TcfListenerTask tcfTask;
    public TcfListenerTask triggerFetchTask;
    /** Set once (kind 22); a different one may not replace it. */
    public MeasurementCallback eventInterceptor;
    public MeasurementApi measurementApi = new MeasurementApi();
    private final Deque<TriggerUri> pendingTriggerUris = new ArrayDeque<>();
    /** True while one trigger URI is being registered; the next waits for its result. */
    public boolean registrationInFlight;
    /** 0 before any registration result, 1 after a success, 2 after a failure. */
    public int registrationStatus;

    public AppMeasurementConsent(AppMeasurementContext owner) {
        super(owner);
        campaignState = new StateHolder(owner);
    }

    /**
     * Stores the proposed consent when its source outranks the stored one. With merge, types the
     * proposal leaves unset keep their stored status; without it the proposal replaces them all.
     */
    public void applyConsent(ConsentSettingsHelper proposed, boolean merge) {
        checkOnWorkerThread();
        PreferencesStore store = owner.preferences;
        ConsentSettingsHelper stored = store.getConsentSettings();
        if (!ConsentSettingsHelper.isHigherPriority(proposed.source, stored.source)) {
            owner.logger.info.logArg(proposed.source, "Lower precedence consent source ignored, proposed source");
            return;
        }
        EnumMap<ConsentType, ConsentStatus> statuses = ConsentSettingsHelper.merge(stored.statuses, proposed.statuses, merge);
        ConsentSettingsHelper applied = new ConsentSettingsHelper(statuses, proposed.source);
        store.setConsentSettings(applied);
        consentSettings = applied;
        owner.logger.verbose.logArg(applied, "Setting consent, source");
    }

    /** Stores the setAnalyticsCollectionEnabled choice when persist (null clears it), then starts collection if enabled. */
    public void setMeasurementEnabled(Boolean enabled, boolean persist) {
        checkOnWorkerThread();
        checkRegistered();
        owner.logger.debug.logArg(enabled, "Setting app measurement enabled (FE)");
        if (persist) {
            owner.preferences.setMeasurementEnabled(enabled);
        }
        if (owner.isMeasurementEnabled()) {
            onCollectionEnabled();
        }
    }

    public Deque<TriggerUri> getPendingTriggerUris() {
        return pendingTriggerUris;
    }

    /** Registers the next queued trigger URI unless one is in flight; the result comes back as kind 0 on the worker. */
    public void processNextTriggerUri() {
        checkOnWorkerThread();
        if (registrationInFlight || pendingTriggerUris.isEmpty()) {
            return;
        }
        TriggerUri next = pendingTriggerUris.poll();
        registrationInFlight = true;
        FutureResult<Object> result = measurementApi.registerTrigger(next.uri);
        result.addListener(new MeasurementTask(result, 0, new MeasurementCallback(this, next)), owner.executor::post);
    }

    public void setInitialConsent(ConsentSettingsHelper settings) {
        checkOnWorkerThread();
        consentSettings = settings;
    }

    /** Stores the proposed DMA consent when its source outranks the stored one; merge as for applyConsent. */
    public void applyDmaConsent(DmaConsentSettings proposed, boolean merge) {
        checkOnWorkerThread();
        SharedPreferences preferences = owner.preferences.getPreferences();
        DmaConsentSettings stored = DmaConsentSettings.parse(preferences.getString("dma_consent_settings", null));
        if (!ConsentSettingsHelper.isHigherPriority(proposed.source, stored.source)) {
            owner.logger.info.logArg(proposed.source, "Lower precedence consent source ignored, proposed source");
            return;
        }
        EnumMap<ConsentType, ConsentStatus> statuses = ConsentSettingsHelper.merge(stored.statuses, proposed.statuses, merge);
        DmaConsentSettings applied = new DmaConsentSettings(statuses, proposed.source, proposed.isDmaRegion, proposed.cpsDisplay);
        preferences.edit().putString("dma_consent_settings", applied.serialized).apply();
        owner.logger.verbose.logArg(applied, "Setting DMA consent");
    }

    /** With collection on, an app instance id is made once and kept while analytics storage is granted. */
    public void onCollectionEnabled() {
        checkOnWorkerThread();
        if (appInstanceId.get() == null && owner.preferences.getConsentSettings().isGranted(ConsentType.ANALYTICS_STORAGE)) {
            String id = UUID.randomUUID().toString().replace("-", "");
            owner.preferences.appInstanceId.set(id);
            appInstanceId.set(id);
        }
    }

    /**
     * Reads the IAB TCF data of a CMP: where GDPR applies, purpose 1 (storing on a device) decides
     * ad storage, applied as source 30.
     */
    public void refreshTcfData() {
        checkOnWorkerThread();
        SharedPreferences tcf = owner.preferences.getTcfPreferences();
        String purposes = tcf.getString("IABTCF_PurposeConsents", "");
        if (tcf.getInt("IABTCF_gdprApplies", 0) != 1 || tcf.getInt("IABTCF_CmpSdkID", 0) <= 0) {
            return;
        }
        ConsentStatus status = purposes.startsWith("1") ? ConsentStatus.GRANTED : ConsentStatus.DENIED;
        EnumMap<ConsentType, ConsentStatus> statuses = new EnumMap<>(ConsentType.class);
        statuses.put(ConsentType.AD_STORAGE, status);
        applyConsent(new ConsentSettingsHelper(statuses, 30), true);
    }
}
