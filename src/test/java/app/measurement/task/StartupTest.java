/*
 * Robolectric tests of how app measurement starts up. Each test builds an AppMeasurementContext
 * from a SessionRequest, runs a MeasurementTask on that context's worker executor, then checks the
 * measurement SharedPreferences, the context's fields and the messages logged under the "FA" tag.
 * Every start in a test uses the same application, so a later start reads the preferences an
 * earlier start wrote. runOnWorker makes each run synchronous, so assertions see the task's
 * effects, and an exception thrown in the task reaches the test as an ExecutionException.
 */
package app.measurement.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.evvera.developeroptions.MainActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import measurement.AppMeasurementContext;
import measurement.SessionRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Blocking on FutureTask.get makes the posted work finish before the caller continues. get
     * rethrows anything the task threw, wrapped in ExecutionException, which the last test relies
     * on. The 10 s timeout turns a stuck worker into a TimeoutException instead of a hung test.
     */
    private static void runOnWorker(AppMeasurementContext context, Runnable task) throws Exception {
        FutureTask<Void> future = new FutureTask<>(task, null);
        context.executor.post(future);
        future.get(10, TimeUnit.SECONDS);
    }

    /**
     * Each call makes a new context but uses the same application and preferences. A null appId
     * means the request carries no app id of its own.
     */
    private AppMeasurementContext start(String appId) throws Exception {
        SessionRequest request = new SessionRequest(app, appId, null, 0L);
        AppMeasurementContext context = new AppMeasurementContext(request);
        runOnWorker(context, new MeasurementTask(context, request));
        return context;
    }

    private SharedPreferences prefs() {
        // The file name must match the one the measurement code writes. Mode 0 is
        // Context.MODE_PRIVATE.
        return app.getSharedPreferences("com.google.android.gms.measurement.prefs", 0);
    }

    private long logCount(String message) {
        // Matches whole messages exactly. ShadowLog keeps every log of the running test, so a
        // count of 1 means once across all starts in that test.
        return ShadowLog.getLogsForTag("FA").stream().filter(item -> item.msg.equals(message)).count();
    }

    @Test
    public void startingMainActivityStartsMeasurementOnceOnTheWorker() throws Exception {
        // Two activities are set up. The asserts below show that they share one measurement
        // context and that it initialized only once.
        Robolectric.buildActivity(MainActivity.class).setup();
        Robolectric.buildActivity(MainActivity.class).setup();
        AppMeasurementContext context = FirebaseAnalytics.getInstance(app).measurementContext;
        assertSame(context, FirebaseAnalytics.getInstance(app).measurementContext);
        // An empty task lets the test wait until the worker reaches it. Startup work posted
        // earlier by the activities has then run, provided the executor runs its posts in order.
        runOnWorker(context, () -> { });
        // The text must match the log message character for character.
        assertEquals(1, logCount("App measurement initialized, version: 133005"));
        assertTrue(prefs().getBoolean("has_been_opened", false));
        assertEquals(context.firstOpenTime, prefs().getLong("first_open_time", 0L));
        assertTrue(context.preferences.initCompleted.get());
        // All components counted by the context must have reported initialization by this point.
        assertEquals(context.componentCount, context.initializedComponents.get());
        // No google_app_id resource ships, so there is no app id and nothing can be uploaded.
        assertEquals("", context.appIdentity.googleAppId);
        assertEquals(1, logCount("Uploading is not possible. App measurement disabled"));
        assertEquals(1, logCount("AppMeasurementReceiver not registered/enabled"));
        // Called from the test thread, not the worker, so the check must throw
        // IllegalStateException; reaching fail() means it did not.
        try {
            context.executor.checkOnWorkerThread();
            fail();
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void manifestConsentDefaultsApplyOnlyWhenTheyOutrankTheStoredSource() throws Exception {
        // The manifest denies ad storage and ad user data, grants analytics storage and turns
        // collection off. The stored consent "G111" has source -20.
        Bundle metadata = new Bundle();
        metadata.putBoolean("google_analytics_default_allow_ad_storage", false);
        metadata.putBoolean("google_analytics_default_allow_analytics_storage", true);
        metadata.putBoolean("google_analytics_default_allow_ad_user_data", false);
        metadata.putBoolean("firebase_analytics_collection_enabled", false);
        // Setting metaData on Robolectric's package info makes the app's manifest meta-data reads
        // return these values.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metadata;
        // commit() writes synchronously, so the values are in place before start reads them.
        prefs().edit().putString("consent_settings", "G111").putInt("consent_source", -20)
                .putString("dma_consent_settings", "-20;1;-;").commit();
        AppMeasurementContext context = start(null);
        // The stored source -20 outranks the manifest's, so the stored consent and DMA string stay
        // as they were.
        assertEquals("G111", prefs().getString("consent_settings", null));
        assertEquals("G111 source -20", context.consent.consentSettings.toString());
        assertEquals("-20;1;-;", prefs().getString("dma_consent_settings", null));
        assertEquals(1, logCount("App measurement disabled via the manifest"));

        // An equal source replaces the stored consent.
        prefs().edit().putInt("consent_source", -10).remove("dma_consent_settings").commit();
        // The stored DMA string was removed, so the string asserted next must have been written by
        // this second start.
        context = start(null);
        // With an equal source (-10) the manifest defaults replace "G111" with "G101". The stored
        // source and the DMA string's leading field both become -10, and AD_STORAGE is no longer
        // granted.
        assertEquals("G101", prefs().getString("consent_settings", null));
        assertEquals(-10, prefs().getInt("consent_source", 0));
        assertEquals("-10;0;-;", prefs().getString("dma_consent_settings", null));
        assertFalse(context.consent.consentSettings.isGranted(measurement.ConsentType.AD_STORAGE));
    }

    @Test
    public void changedAppIdClearsPreferencesButKeepsMeasurementEnabled() throws Exception {
        // With both network permissions granted, uploading is possible, which the zero count of
        // "Uploading is not possible" below depends on.
        shadowOf(app).grantPermissions("android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE");
        // The stored gmp_app_id differs from the one passed to start, so a change of app id is
        // detected.
        prefs().edit().putString("gmp_app_id", "1:1:android:old").putBoolean("measurement_enabled", true)
                .putString("app_instance_id", "stale").commit();
        AppMeasurementContext context = start("1:1:android:new");
        assertEquals(1, logCount("Rechecking which service to use due to a GMP App Id change"));
        assertEquals("1:1:android:new", prefs().getString("gmp_app_id", null));
        // measurement_enabled survives the clearing of the preferences, while the old
        // app_instance_id does not.
        assertTrue(prefs().contains("measurement_enabled"));
        // Only inequality is checked, so a removed id and a newly generated id both pass.
        assertFalse("stale".equals(prefs().getString("app_instance_id", null)));
        assertEquals(0, logCount("Uploading is not possible. App measurement disabled"));

        // A second MeasurementTask on a context that has already initialized must fail, whatever
        // its request holds.
        SessionRequest request = new SessionRequest(app, null, null, 0L);
        try {
            runOnWorker(context, new MeasurementTask(context, request));
            fail();
        } catch (ExecutionException e) {
            // getCause unwraps the exception that the task threw on the worker.
            assertEquals("Can't initialize twice", e.getCause().getMessage());
        }
    }
}
