// Stand-in for the measurement SDK's context, which holds every measurement component.
package measurement;

import android.content.Context;
import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicInteger;

public class AppMeasurementContext {
    public final Context appContext;
    public final String configuredAppId;
    public final long firstOpenTime = System.currentTimeMillis();
    /** Raised by every component built; start-up compares it with initializedComponents. */
    public int componentCount;
    public final AtomicInteger initializedComponents = new AtomicInteger();
    public boolean started;
    public final TaskExecutor executor;
    public final AppLogger logger;
    public final ServiceContext serviceContext;
    public final MeasurementUtils utils;
    public final PreferencesStore preferences;
    public final AppMeasurementConsent consent;
    public final ServiceRegistry serviceRegistry;
    public final DataStore dataStore;
    public ConsentParams consentParams;
    public AppIdentity appIdentity;
    public BackgroundInitializer backgroundInitializer;
    public ScreenTracker screenTracker;
    public JobSchedulerHelper jobScheduler;

    /** Builds the components; utils and preferences are initialized later by the start-up task. */
    public AppMeasurementContext(SessionRequest request) {
        appContext = request.context;
        configuredAppId = request.configuredAppId;
        executor = initialized(new TaskExecutor(this));
        logger = initialized(new AppLogger(this));
        serviceContext = initialized(new ServiceContext(this));
        utils = new MeasurementUtils(this);
        preferences = new PreferencesStore(this);
        consent = initialized(new AppMeasurementConsent(this));
        serviceRegistry = initialized(new ServiceRegistry(this));
        dataStore = initialized(new DataStore(this));
    }

    private static <T extends MeasurementComponent> T initialized(T component) {
        component.initializeComponent();
        return component;
    }

    public static void checkPresent(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void checkActive(MeasurementComponent component) {
        checkPresent(component);
        if (!component.initialized) {
            throw new IllegalStateException("Component not initialized: " + component.getClass());
        }
    }

    public static void checkComponent(MeasurementComponent component) {
        checkActive(component);
    }

    public static void checkInitialized(MeasurementComponent component) {
        checkActive(component);
    }

    public AppIdentity getAppIdentity() {
        checkActive(appIdentity);
        return appIdentity;
    }

    public ScreenTracker getScreenTracker() {
        checkActive(screenTracker);
        return screenTracker;
    }

    public DataStore getDataStore() {
        checkActive(dataStore);
        return dataStore;
    }

    /**
     * 0 when collection is enabled, otherwise why not: 1 deactivated in the manifest, 3 turned off
     * by setAnalyticsCollectionEnabled(false), 4 disabled in the manifest, 7 the global data
     * collection setting. A stored choice outranks the manifest's collection_enabled.
     */
    public int getScionState() {
        if (Boolean.TRUE.equals(serviceContext.getBooleanMeta("firebase_analytics_collection_deactivated"))) {
            return 1;
        }
        Boolean stored = preferences.getMeasurementEnabled();
        if (stored != null) {
            return stored ? 0 : 3;
        }
        Boolean manifest = serviceContext.getBooleanMeta("firebase_analytics_collection_enabled");
        if (manifest != null) {
            return manifest ? 0 : 4;
        }
        return Boolean.FALSE.equals(serviceContext.getBooleanMeta("firebase_data_collection_default_enabled")) ? 7 : 0;
    }

    public boolean isMeasurementEnabled() {
        return getScionState() == 0;
    }

    public boolean checkUploadPossible() {
        return isMeasurementEnabled() && !TextUtils.isEmpty(getAppIdentity().getGoogleAppId())
                && utils.hasPermission("android.permission.INTERNET")
                && utils.hasPermission("android.permission.ACCESS_NETWORK_STATE");
    }
}
