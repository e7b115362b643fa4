/*
 * Tests MeasurementTask's measurement kinds against the context held by a FirebaseAnalytics
 * instance under Robolectric. Most tasks run on the context's worker through run or onWorker,
 * which post a FutureTask and block for up to ten seconds. An empty run then serves as a barrier,
 * so follow-up work a task posted has finished before the assertions. Outcomes are checked through
 * the parties' fields and through exact log messages under the "FA" tag.
 */
package app.measurement.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.InstallReferrerServiceProxy;
import com.google.android.gms.internal.measurement.BundleReceiver;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.firebase.analytics.FirebaseAnalytics;

import internal.MeasurementCallback;

import java.io.IOException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import jobs.JobServiceHolder;

import measurement.AppIdentity;
import measurement.AppMeasurementConsent;
import measurement.AppMeasurementContext;
import measurement.ClientRecord;
import measurement.ConsentSettingsHelper;
import measurement.ConsentStatus;
import measurement.ConsentType;
import measurement.DmaConsentSettings;
import measurement.EventManager;
import measurement.InstallReferrerClient;
import measurement.InstallReferrerRequest;
import measurement.InstallReferrerService;
import measurement.MeasurementService;
import measurement.PreferencesStore;
import measurement.ScreenChangeHandler;
import measurement.ScreenInfo;
import measurement.ScreenTracker;
import measurement.TriggerHandler;
import measurement.TriggerRegistration;
import measurement.TriggerUri;
import measurement.UploadRetry;
import measurement.UploadScheduler;
import measurement.UploadService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import result.ConnectionResult;

@RunWith(RobolectricTestRunner.class)
public class MeasurementTasksTest {
    private AppMeasurementContext context;
    private AppMeasurementConsent consent;
    private ScreenTracker tracker;

    @Before
    public void start() throws Exception {
        context = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).measurementContext;
        consent = context.consent;
        // Waits for work already posted to the worker before the screen tracker is fetched.
        run(() -> { });
        tracker = context.getScreenTracker();
    }

    private <T> T onWorker(Callable<T> call) throws Exception {
        FutureTask<T> future = new FutureTask<>(call);
        context.executor.post(future);
        // The timeout turns a stuck worker into a TimeoutException instead of a hang.
        return future.get(10, TimeUnit.SECONDS);
    }

    /** Runs the task on the measurement worker and returns what it threw, or null. */
    private Throwable run(Runnable task) throws Exception {
        return onWorker(() -> {
            try {
                task.run();
                return null;
            } catch (RuntimeException e) {
                return e;
            }
        });
    }

    private static boolean logged(String message) {
        return ShadowLog.getLogsForTag("FA").stream().anyMatch(item -> item.msg.equals(message));
    }

    @Test
    public void sessionIdNeedsConsentALiveSessionAndANonZeroId() throws Exception {
        List<Bundle> answers = new ArrayList<>();
        BundleReceiver receiver = answers::add;
        PreferencesStore store = context.preferences;
        run(() -> {
            // Id 42 with activity just now answers a bundle holding 42 under "r".
            store.sessionId.set(42L);
            store.lastActivityTime.set(System.currentTimeMillis());
            new MeasurementTask(consent, receiver).run();
            // A zero id answers with no bundle.
            store.sessionId.set(0L);
            new MeasurementTask(consent, receiver).run();
            store.sessionId.set(42L);
            // 1800001 ms is 30 minutes plus 1 ms, just past the live-session window, so no id is
            // answered.
            store.lastActivityTime.set(System.currentTimeMillis() - 1800001L);
            new MeasurementTask(consent, receiver).run();
            store.lastActivityTime.set(System.currentTimeMillis());
            // Denied analytics storage consent answers null and logs the refusal.
            store.setConsentSettings(new ConsentSettingsHelper(Map.of(ConsentType.ANALYTICS_STORAGE, ConsentStatus.DENIED), 10));
            new MeasurementTask(consent, receiver).run();
            // A receiver that throws RemoteException is logged, not rethrown, and adds nothing to
            // answers.
            new MeasurementTask(consent, (BundleReceiver) result -> {
                throw new RemoteException("gone");
            }).run();
        });
        assertEquals(42L, answers.remove(0).getLong("r"));
        // The three nulls come from the zero id, the stale session and the denied consent.
        assertEquals(Arrays.asList(null, null, null), answers);
        assertTrue(logged("Analytics storage consent denied; will not get session id"));
        assertTrue(logged("getSessionId failed with exception: android.os.RemoteException: gone"));
    }

    @Test
    public void consentEnabledStateInterceptorAndTrackedIdFollowTheirRules() throws Exception {
        // False disables measurement and clears the app instance id; true then creates a new one.
        run(new MeasurementTask(consent, Boolean.FALSE));
        assertFalse(onWorker(context::isMeasurementEnabled));
        assertNull(consent.appInstanceId.get());
        run(new MeasurementTask(consent, Boolean.TRUE));
        assertNotNull(consent.appInstanceId.get());

        DmaConsentSettings direct = new DmaConsentSettings(true, 20, null, null);
        // Source 20 applies directly to the service; a later source 50 is refused with a log.
        run(new MeasurementTask(consent, direct));
        assertEquals(direct.serialized, tracker.service.consent);
        run(new MeasurementTask(consent, new DmaConsentSettings(false, 50, null, null)));
        assertTrue(logged("Lower precedence consent source ignored, proposed source: 50"));
        // With service version 1, the settings go into the client record instead.
        tracker.serviceVersion = 1;
        DmaConsentSettings inRecord = new DmaConsentSettings(false, 10, null, null);
        run(new MeasurementTask(consent, inRecord));
        assertEquals(inRecord.serialized, tracker.service.clientRecord.dmaConsent);

        AppMeasurementDynamiteService service = new AppMeasurementDynamiteService(context);
        MeasurementCallback interceptor = new MeasurementCallback(null, null);
        // Setting the same interceptor twice is accepted; a different one throws, and the first
        // stays in place.
        assertNull(run(new MeasurementTask(service, interceptor)));
        assertNull(run(new MeasurementTask(service, interceptor)));
        Throwable replaced = run(new MeasurementTask(service, new MeasurementCallback(null, null)));
        assertEquals("EventInterceptor already set.", replaced.getMessage());
        assertEquals(interceptor, consent.eventInterceptor);

        AppIdentity identity = context.getAppIdentity();
        // Repeating the tracked id creates no stitching token; a new id is stored along with a
        // 32-character token.
        run(new MeasurementTask(consent, 24, "first"));
        run(new MeasurementTask(consent, 24, "first"));
        assertNull(identity.sessionStitchingToken);
        run(new MeasurementTask(consent, 24, "second"));
        assertEquals("second", identity.trackedId);
        assertEquals(32, identity.sessionStitchingToken.length());
    }

    @Test
    public void newerTriggerUrisRegisterOneAtATimeAndRegistrationsChangeTheRecord() throws Exception {
        run(() -> context.preferences.setTriggerTimestamp(1, 100L));
        // Group 1's stored 100 means "old" is not newer and is dropped; "newer" registers first,
        // and "other" waits for that result.
        run(new MeasurementTask(consent, 23, List.of(new TriggerUri("old", 100L, 1),
                new TriggerUri("newer", 200L, 1), new TriggerUri("other", 50L, 2))));
        List<String> registered = consent.measurementApi.registeredUris;
        assertEquals(List.of("newer"), registered);
        // Completing the first registration sets status 1 and starts "other" on the worker.
        consent.measurementApi.results.get(0).set(null);
        run(() -> { });
        assertEquals(1, consent.registrationStatus);
        assertEquals(List.of("newer", "other"), registered);
        // The failure clears the in-flight flag and leaves "other" at the head of the queue, so
        // only group 1's timestamp 200 is stored.
        consent.measurementApi.results.get(1).setException(new IOException());
        run(() -> { });
        assertFalse(consent.registrationInFlight);
        assertEquals("other", consent.getPendingTriggerUris().peek().uri);
        assertEquals("{1=200}", onWorker(() -> context.preferences.getTriggerTimestamps().toString()));

        EventManager eventManager = new EventManager(context);
        eventManager.setUp();
        ClientRecord record = new ClientRecord("app", null, null, null);
        eventManager.clientRecords.put("app", record);
        TriggerHandler handler = new TriggerHandler(eventManager);
        // A value adds its key to the record; a null value removes it.
        new MeasurementTask(handler, new TriggerRegistration("app", new AbstractMap.SimpleEntry<>("key", "value"))).run();
        assertEquals(Map.of("key", "value"), record.registrations);
        new MeasurementTask(handler, new TriggerRegistration("app", new AbstractMap.SimpleEntry<>("key", null))).run();
        assertTrue(record.registrations.isEmpty());
    }

    @Test
    public void screensDisconnectsAndFailedConnectionsReachTracker() throws Exception {
        ScreenInfo screen = new ScreenInfo(7L, "home", "Main");
        // With no service yet, the send fails with a log.
        new MeasurementTask(tracker, screen).run();
        assertTrue(logged("Failed to send current screen to service"));
        MeasurementService service = new MeasurementService();
        tracker.service = service;
        // With a service, the screen name and the app's package name arrive.
        new MeasurementTask(tracker, screen).run();
        assertEquals("home", service.screenName);
        assertEquals(context.appContext.getPackageName(), service.screenPackage);
        // A null screen clears the service's screen, making two completed calls.
        new MeasurementTask(tracker, (ScreenInfo) null).run();
        assertEquals(0L, service.screenId);
        assertNull(service.screenName);
        assertEquals(2, tracker.completedServiceCalls);
        tracker.service = new MeasurementService() {
            @Override
            public void setCurrentScreen(long id, String name, String screenClass, String packageName) throws RemoteException {
                throw new RemoteException("dead");
            }
        };
        // A RemoteException is logged and does not count as a completed call.
        new MeasurementTask(tracker, screen).run();
        assertTrue(logged("Failed to send current screen to the service: android.os.RemoteException: dead"));
        assertEquals(2, tracker.completedServiceCalls);

        ScreenChangeHandler handler = new ScreenChangeHandler(tracker);
        // Kind 26 with a component name drops the service as a disconnect.
        run(new MeasurementTask(new ComponentName("app", "Service"), 26, handler));
        assertNull(tracker.service);
        // Result 1 leaves a connected service; 7777 drops it and schedules a reconnect.
        run(new MeasurementTask(handler, new ConnectionResult(1)));
        assertNotNull(tracker.service);
        run(new MeasurementTask(handler, new ConnectionResult(7777)));
        assertNull(tracker.service);
        // Delayed tasks still run after shutdown; the reconnect then waits on the worker.
        tracker.reconnectExecutor.shutdown();
        // Termination means the delayed reconnect has run; the empty run then waits for what it
        // posted to the worker.
        assertTrue(tracker.reconnectExecutor.awaitTermination(10, TimeUnit.SECONDS));
        run(() -> { });
        assertNotNull(tracker.service);
    }

    @Test
    public void uploadRetryDeferredJobAndInstallReferrerRunOnTheWorker() throws Exception {
        AtomicInteger uploads = new AtomicInteger();
        UploadRetry retry = new UploadRetry(uploads::incrementAndGet);
        // Running the same retry task twice, with an empty run after each, produces one upload.
        retry.scheduledTime = 1000L;
        MeasurementTask retryTask = new MeasurementTask(retry, new UploadScheduler(context));
        retryTask.run();
        run(() -> { });
        retryTask.run();
        run(() -> { });
        assertEquals(1, uploads.get());

        EventManager eventManager = new EventManager(context);
        eventManager.setUp();
        UploadService uploadService = new UploadService();
        JobServiceHolder holder = new JobServiceHolder(uploadService);
        // With a nested kind 30 task, one job finishes on the upload service and the event manager
        // keeps no pending tasks.
        run(new MeasurementTask(holder, eventManager, new MeasurementTask(holder, 30, null)));
        assertEquals(1, uploadService.finishedJobs.size());
        assertTrue(eventManager.pendingTasks.isEmpty());

        InstallReferrerService referrerService = new InstallReferrerService();
        InstallReferrerRequest request = new InstallReferrerRequest(new InstallReferrerClient(context), "com.example");
        // The same task runs twice; each run ends with this message after the service call, first
        // logging a null response, then the service's SecurityException.
        MeasurementTask referrerTask = new MeasurementTask(request, new InstallReferrerServiceProxy(referrerService), request);
        assertEquals("Unexpected call on client side", run(referrerTask).getMessage());
        // The request's package reaches the referrer service.
        assertEquals("com.example", referrerService.requestedPackage);
        assertTrue(logged("Install Referrer Service returned a null response"));
        referrerService.failure = new SecurityException("denied");
        assertEquals("Unexpected call on client side", run(referrerTask).getMessage());
        assertTrue(logged("Exception occurred while retrieving the Install Referrer: denied"));
    }
}
