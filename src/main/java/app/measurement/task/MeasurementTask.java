/*
 * Runs one of about thirty unrelated background actions, chosen by the integer kind fixed at
 * construction. Most actions serve app measurement: startup of the measurement context, consent
 * and DMA settings, session ids, trigger URIs, screen reporting and service reconnection. The
 * others cover ad loading, API client sign-in and connection results, loader results, serial and
 * limited-queue executors, drag settling and WorkManager scheduling. Each constructor fills target
 * and payload with the two objects its kind needs, and run casts them back to those types. Kinds 8
 * and 19 to 28 hand off to private helpers; every kind without its own case finishes a job. Kinds
 * 1 and 15 can post this same object again, and kind 8 swaps target for the next queued task
 * before it is posted again.
 */
package app.measurement.task;

import ads.AdContainer;

import adview.AdRequestWrapper;
import adview.AdViewBase;

import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import apiclient.ApiConnection;
import apiclient.ConnectionTracker;
import apiclient.SignInCoordinator;

import apiservice.ApiClient;

import asynctask.LoaderTask;

import client.AdRequestData;
import client.AdRequestFactory;

import com.google.android.gms.internal.measurement.BundleReceiver;
import com.google.android.gms.internal.measurement.IGetInstallReferrerService;
import com.google.android.gms.internal.measurement.InitializationParams;
import com.google.android.gms.internal.measurement.InstallReferrerServiceProxy;
import com.google.android.gms.internal.measurement.TriggerUriFeature;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.common.util.concurrent.Futures;

import common.AccountAccessor;
import common.AccountAccessorProxy;
import common.AccountAccessorStub;
import common.Preconditions;
import common.ResultHolder;

import compat.ReceiverCompat;

import corecontext.EmptyContext;

import coroutines.DispatchException;
import coroutines.Dispatcher;
import coroutines.ExceptionHandlers;

import delegate.DelegatingTask;

import dragging.DragHelper;

import helpers.ToStringHelper;
import helpers.WorkSpec;

import internal.ErrorReporter;
import internal.LogChannel;
import internal.MeasurementCallback;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import jobs.JobServiceHolder;

import listeners.ResultListener;

import loader.LoaderHandle;
import loader.StateHolder;
import loader.TaskLoader;

import measurement.AppIdLogEntry;
import measurement.AppIdResolver;
import measurement.AppIdentity;
import measurement.AppLogger;
import measurement.AppMeasurementConsent;
import measurement.AppMeasurementContext;
import measurement.BackgroundInitializer;
import measurement.ClientRecord;
import measurement.ConsentParams;
import measurement.ConsentSettingsHelper;
import measurement.ConsentStatus;
import measurement.ConsentType;
import measurement.ConsentUpdateTask;
import measurement.DmaConsentSettings;
import measurement.EventManager;
import measurement.FeatureFlags;
import measurement.FirstOpenStore;
import measurement.InstallReferrerRequest;
import measurement.JobSchedulerHelper;
import measurement.MeasurementService;
import measurement.MeasurementUtils;
import measurement.PreferencesStore;
import measurement.ScreenChangeHandler;
import measurement.ScreenInfo;
import measurement.ScreenTracker;
import measurement.ScreenUpdateTask;
import measurement.ServiceContext;
import measurement.ServiceRegistry;
import measurement.SessionRequest;
import measurement.SessionTimer;
import measurement.TaskExecutor;
import measurement.TcfListenerTask;
import measurement.TcfPreferenceListener;
import measurement.TriggerHandler;
import measurement.TriggerRegistration;
import measurement.TriggerUri;
import measurement.UploadRetry;
import measurement.UploadScheduler;
import measurement.UploadService;

import messaging.TextReceiver;

import packages.AppTypeChecks;
import packages.PackageChecks;

import prefs.StringPreference;

import receiver.AppReceiver;

import result.ConnectionResult;

import scheduler.DelayedWorkScheduler;

import scheduling.DispatchHelper;
import scheduling.LimitedQueueDispatcher;

import serial.SerialExecutor;

import signin.SignInResponse;

import strings.StringHelper;

import support.TypefaceCallback;
import support.ValueHolder;

import threads.ThreadChecks;

import util.AdLogger;

import work.RetryResult;
import work.WorkLogger;

import wrappers.ObjectWrapper;
import wrappers.WrapperUtils;

/**
 * Runnable that performs one of several unrelated tasks, selected by {@code kind}.
 */
public final class MeasurementTask implements Runnable {
    /**
     * Chooses the branch in run and in toString and never changes after construction. Values 0 to
     * 28 have their own branches; any other value reaches the default branch, which treats target
     * as a job service holder and payload as job parameters.
     */
    public final int kind;
    /**
     * Left non-final because the kind 8 queue drain replaces it with each task it pulls, so that a
     * re-posted copy of this object resumes with the task it had already dequeued. The other kinds
     * set it once at construction and only read it. Its runtime type depends on kind, and a
     * mismatch surfaces as a ClassCastException inside run.
     */
    public Object target;
    /**
     * Second operand of the chosen action, cast in run to the type the kind expects, such as the
     * limited queue for kind 8, the consent component for kinds 19 to 21, or the measurement
     * context for kind 17.
     */
    public final Object payload;

    /**
     * General constructor with no checks. The caller must supply a target and payload of the types
     * that run casts to for the given kind, or run fails with a ClassCastException when the task
     * executes rather than here.
     */
    public MeasurementTask(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Builds a kind 22 task, which installs a measurement event interceptor. The service is
     * null-checked here, so a missing service fails at once on the calling thread and not later on
     * the worker thread.
     */
    public MeasurementTask(AppMeasurementDynamiteService service, MeasurementCallback interceptor) {
        this.kind = 22;
        this.target = interceptor;
        Objects.requireNonNull(service);
        this.payload = service;
    }

    /**
     * Builds a kind 28 task, which hands the command to the event manager's pending list. The
     * holder is only null-checked and is not kept.
     */
    public MeasurementTask(JobServiceHolder holder, EventManager eventManager, Runnable command) {
        this.kind = 28;
        this.target = eventManager;
        this.payload = command;
        Objects.requireNonNull(holder);
    }

    /** Runs queued tasks until the queue is empty or the dispatcher asks to yield. */
    private void drainTaskQueue() {
        // Kind 8 entry point. target holds the task to run now and payload the limited queue.
        // Tasks run back to back, and after the first 16 the dispatcher is asked after each
        // further task whether this worker should give way. Because count is never reset, a run of
        // 40 tasks checks first after the 16th and then after every task that follows. If the
        // dispatcher says yes, this object is dispatched again with target already holding the
        // next task, and this call returns.
        try {
            try {
                int count = 0;
                while (true) {
                    try {
                        ((Runnable) this.target).run();
                    } catch (Throwable error) {
                        // A failing task does not stop the drain. Its throwable goes to the shared
                        // handler with an empty coroutine context, and the loop moves on to the
                        // next task.
                        ExceptionHandlers.handle(EmptyContext.INSTANCE, error);
                    }
                    // A null result means the queue is empty, so the worker returns. This normal
                    // exit does not touch the running-worker counter; only the failure path below
                    // decrements it here.
                    Runnable next = ((LimitedQueueDispatcher) this.payload).nextTask();
                    if (next == null) {
                        return;
                    }
                    // The dequeued task is saved in target before any yield decision, so it is not
                    // lost if this object is re-posted below.
                    this.target = next;
                    if (++count < 16) {
                        continue;
                    }
                    LimitedQueueDispatcher queue = (LimitedQueueDispatcher) this.payload;
                    Dispatcher dispatcher = queue.dispatcher;
                    boolean dispatchNeeded;
                    try {
                        // Any throwable from the dispatcher's own check is wrapped together with
                        // the dispatcher and queue, so the error names what was being dispatched.
                        // The outer handler then lowers the worker count.
                        dispatchNeeded = dispatcher.isDispatchNeeded(queue);
                    } catch (Throwable error) {
                        throw new DispatchException(error, dispatcher, queue);
                    }
                    if (dispatchNeeded) {
                        LimitedQueueDispatcher current = (LimitedQueueDispatcher) this.payload;
                        // Re-submits this same runnable. When it runs again it starts by executing
                        // the task already stored in target, so queue order is kept.
                        DispatchHelper.safeDispatch(current.dispatcher, current, this);
                        return;
                    }
                }
            } catch (Throwable error) {
                // Reached only when a throwable escapes the loop, for example from nextTask, the
                // dispatch check or the re-dispatch. The worker count is lowered under the queue's
                // lock, matching how the queue guards it, before the error is rethrown, so the
                // queue does not go on counting a dead worker.
                LimitedQueueDispatcher queue = (LimitedQueueDispatcher) this.payload;
                synchronized (queue.lock) {
                    LimitedQueueDispatcher.runningWorkers.decrementAndGet(queue);
                }
                throw error;
            }
        } catch (Throwable undeclared) {
            // Rethrows the same throwable unchanged. sneakyThrow never returns normally; the throw
            // in front of it only lets the call end this block.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Kind 19. Reads the current session id and returns it to the BundleReceiver in target. An id
     * is returned only when analytics storage consent is granted, the stored session has not
     * expired at the current wall-clock time, and the stored id is non-zero. In every other case
     * the receiver gets a null bundle. For example, with consent granted and a stored id of 0, the
     * receiver gets null.
     */
    private void reportSessionId() {
        AppMeasurementConsent appMeasurementConsent = (AppMeasurementConsent) this.payload;
        ServiceRegistry serviceRegistry = ((AppMeasurementContext) appMeasurementConsent.owner).serviceRegistry;
        AppMeasurementContext.checkComponent(serviceRegistry);
        AppMeasurementContext appMeasurementContext = (AppMeasurementContext) serviceRegistry.owner;
        PreferencesStore preferencesStore = appMeasurementContext.preferences;
        AppMeasurementContext.checkInitialized(preferencesStore);
        Long sessionId;
        // With analytics storage denied the store is not asked for the session at all; a notice is
        // logged and the receiver is sent null further down.
        if (!preferencesStore.getConsentSettings().isGranted(ConsentType.ANALYTICS_STORAGE)) {
            AppLogger logger = appMeasurementContext.logger;
            AppMeasurementContext.checkActive(logger);
            logger.notice.log("Analytics storage consent denied; will not get session id");
            sessionId = null;
        } else {
            PreferencesStore store = appMeasurementContext.preferences;
            AppMeasurementContext.checkInitialized(store);
            // Expiry is judged against System.currentTimeMillis, so changes to the device clock
            // affect whether the id is still returned.
            if (!store.isSessionExpired(System.currentTimeMillis())) {
                FirstOpenStore storedSessionId = store.sessionId;
                // A stored value of 0 stands for no session id, so it is turned into null rather
                // than being returned as 0.
                if (storedSessionId.get() != 0L) {
                    sessionId = storedSessionId.get();
                } else {
                    sessionId = null;
                }
            } else {
                sessionId = null;
            }
        }
        AppMeasurementContext owner = (AppMeasurementContext) appMeasurementConsent.owner;
        BundleReceiver receiver = (BundleReceiver) this.target;
        if (sessionId != null) {
            MeasurementUtils utils = owner.utils;
            AppMeasurementContext.checkInitialized(utils);
            // The found id goes back through the utils helper. Only the null case calls send
            // directly, which is why a RemoteException is caught on that path alone.
            utils.returnLong(receiver, sessionId);
            return;
        }
        try {
            // A RemoteException here is only logged; the receiver gets no further reply from this
            // task.
            receiver.send(null);
        } catch (RemoteException e) {
            AppLogger logger = owner.logger;
            AppMeasurementContext.checkActive(logger);
            logger.error.logArg(e, "getSessionId failed with exception");
        }
    }

    /**
     * Kind 20. Passes the Boolean held in target, unchanged and possibly null, to the consent
     * component, always with true as the second argument.
     */
    private void setMeasurementEnabled() {
        ((AppMeasurementConsent) this.payload).setMeasurementEnabled((Boolean) this.target, true);
    }

    /**
     * Kind 21. Compares the proposed DMA consent in target with the settings stored under the
     * dma_consent_settings key. If the proposal's source has higher priority, its serialized form
     * replaces the stored one and is then pushed to the measurement service through the screen
     * tracker. Otherwise the proposal is dropped and the proposed source is logged at info level.
     */
    private void applyDmaConsent() {
        AppMeasurementConsent appMeasurementConsent = (AppMeasurementConsent) this.payload;
        AppMeasurementContext appMeasurementContext = (AppMeasurementContext) appMeasurementConsent.owner;
        PreferencesStore o = appMeasurementContext.preferences;
        AppMeasurementContext.checkInitialized(o);
        o.checkOnWorkerThread();
        o.checkOnWorkerThread();
        // A missing key is handed to parse as null; whatever parse returns in that case supplies
        // the stored source used in the comparison.
        DmaConsentSettings storedSettings = DmaConsentSettings.parse(o.getPreferences().getString("dma_consent_settings", null));
        DmaConsentSettings dmaConsentSettings = (DmaConsentSettings) this.target;
        int storedSource = storedSettings.source;
        int proposedSource = dmaConsentSettings.source;
        // The argument order matters: the proposed source goes first and the stored source second,
        // and only a true result lets the proposal overwrite the store.
        boolean higherPriority = ConsentSettingsHelper.isHigherPriority(proposedSource, storedSource);
        AppLogger l = appMeasurementContext.logger;
        if (higherPriority) {
            // apply() updates the in-memory preferences at once and writes to disk asynchronously,
            // so later reads on this thread already see the new value.
            SharedPreferences.Editor edit = o.getPreferences().edit();
            edit.putString("dma_consent_settings", dmaConsentSettings.serialized);
            edit.apply();
            AppMeasurementContext.checkActive(l);
            l.verbose.logArg(dmaConsentSettings, "Setting DMA consent(FE)");
            AppMeasurementContext appMeasurementContext2 = (AppMeasurementContext) appMeasurementConsent.owner;
            // When the tracker supports direct consent, a consent update task is queued to run
            // once the service is connected. Otherwise a fresh client record is built and sent
            // with a screen update task, but only if canSendConsent allows it. If it does not, the
            // new setting stays stored locally and nothing is sent now.
            if (appMeasurementContext2.getScreenTracker().supportsDirectConsent()) {
                ScreenTracker o2 = appMeasurementContext2.getScreenTracker();
                o2.checkOnWorkerThread();
                o2.checkRegistered();
                o2.runWhenConnected(new ConsentUpdateTask(o2, 1));
                return;
            }
            ScreenTracker o2 = appMeasurementContext2.getScreenTracker();
            o2.checkOnWorkerThread();
            o2.checkRegistered();
            if (o2.canSendConsent()) {
                ClientRecord x = o2.buildClientRecord(false);
                o2.runWhenConnected(new ScreenUpdateTask(o2, x));
            }
            return;
        }
        AppMeasurementContext.checkActive(l);
        l.info.logArg(proposedSource, "Lower precedence consent source ignored, proposed source");
    }

    /**
     * Kind 22. The event interceptor can be set only once. Setting it again to the same object
     * passes the check. Replacing an installed interceptor with a different one, null included,
     * fails the state check with "EventInterceptor already set.". For example, with interceptor A
     * installed, setting A again succeeds, while setting B throws.
     */
    private void setEventInterceptor() {
        AppMeasurementConsent appMeasurementConsent = ((AppMeasurementDynamiteService) this.payload).measurementContext.consent;
        AppMeasurementContext.checkComponent(appMeasurementConsent);
        MeasurementCallback interceptor = (MeasurementCallback) this.target;
        appMeasurementConsent.checkOnWorkerThread();
        appMeasurementConsent.checkRegistered();
        MeasurementCallback current = appMeasurementConsent.eventInterceptor;
        if (interceptor != current) {
            Preconditions.checkState("EventInterceptor already set.", current == null);
        }
        appMeasurementConsent.eventInterceptor = interceptor;
    }

    /**
     * Kind 23. On API levels below 30 this returns without queuing anything. Otherwise each URI in
     * payload is queued unless the stored timestamp for its source is at least the URI's own
     * timestamp. For example, if source 2 has a stored time of 1000, a URI at 1000 is skipped and
     * one at 1001 is queued. The next pending URI is then processed once, whether or not anything
     * new was added.
     */
    private void addTriggerUris() {
        AppMeasurementConsent appMeasurementConsent = (AppMeasurementConsent) this.target;
        appMeasurementConsent.checkOnWorkerThread();
        if (Build.VERSION.SDK_INT < 30) {
            return;
        }
        PreferencesStore o = ((AppMeasurementContext) appMeasurementConsent.owner).preferences;
        AppMeasurementContext.checkInitialized(o);
        SparseArray n = o.getTriggerTimestamps();
        for (TriggerUri triggerUri : (List<TriggerUri>) this.payload) {
            int source = triggerUri.source;
            // A source with no stored timestamp never causes a skip, so its URIs are always
            // queued.
            if (n.contains(source) && (Long) n.get(source) >= triggerUri.timestamp) {
                continue;
            }
            appMeasurementConsent.getPendingTriggerUris().add(triggerUri);
        }
        appMeasurementConsent.processNextTriggerUri();
    }

    /**
     * Kind 24. Always stores the new tracked id, null included. The app identity is reset only
     * when a previous non-null id existed and differs from the new one. Setting "a" when nothing
     * was stored does not reset; later setting "b", or null, over "a" does.
     */
    private void setTrackedId() {
        AppMeasurementContext appMeasurementContext = (AppMeasurementContext) ((AppMeasurementConsent) this.target).owner;
        AppIdentity appIdentity = appMeasurementContext.getAppIdentity();
        String storedId = appIdentity.trackedId;
        String trackedId = (String) this.payload;
        boolean changed = storedId != null && !storedId.equals(trackedId);
        appIdentity.trackedId = trackedId;
        if (changed) {
            appMeasurementContext.getAppIdentity().resetIdentity();
        }
    }

    /**
     * Kind 25. Reports the current screen in target to the bound measurement service. With no
     * service bound it logs and returns without touching the tracker.
     */
    private void sendCurrentScreen() {
        ScreenTracker screenTracker = (ScreenTracker) this.payload;
        MeasurementService measurementService = screenTracker.service;
        AppMeasurementContext appMeasurementContext = (AppMeasurementContext) screenTracker.owner;
        if (measurementService == null) {
            AppLogger l = appMeasurementContext.logger;
            AppMeasurementContext.checkActive(l);
            l.error.log("Failed to send current screen to service");
            return;
        }
        try {
            ScreenInfo screenInfo = (ScreenInfo) this.target;
            // A null screen is sent as id 0 with a null name and class, together with the app's
            // package name.
            if (screenInfo == null) {
                measurementService.setCurrentScreen(0L, null, null, appMeasurementContext.appContext.getPackageName());
            } else {
                measurementService.setCurrentScreen(screenInfo.screenId, screenInfo.screenName, screenInfo.screenClass,
                        appMeasurementContext.appContext.getPackageName());
            }
            // Called only after the remote call returns normally; a RemoteException skips it and
            // is only logged.
            screenTracker.onServiceCallComplete();
        } catch (RemoteException e) {
            AppLogger l = appMeasurementContext.logger;
            AppMeasurementContext.checkActive(l);
            l.error.logArg(e, "Failed to send current screen to the service");
        }
    }

    /**
     * Kind 26. Passes the ComponentName in target to the tracker's disconnect handling.
     */
    private void handleServiceDisconnect() {
        ((ScreenChangeHandler) this.payload).tracker.handleDisconnect((ComponentName) this.target);
    }

    /**
     * Kind 27. Reacts to a failed service connection held in target. The tracker's service is
     * cleared first. For any error code other than 7777 it reconnects at once. For 7777 it
     * schedules a retry after the delay from the reconnect flag, in milliseconds, on a
     * single-thread scheduled executor. That executor is created lazily on first use and then
     * reused for later retries.
     */
    private void reconnectAfterFailure() {
        ScreenTracker screenTracker = ((ScreenChangeHandler) this.payload).tracker;
        screenTracker.service = null;
        if (((ConnectionResult) this.target).errorCode != 7777) {
            screenTracker.connectToService();
            return;
        }
        if (screenTracker.reconnectExecutor == null) {
            screenTracker.reconnectExecutor = Executors.newScheduledThreadPool(1);
        }
        // The retry runs through a DelegatingTask wrapping this task, so the tracker and
        // connection result travel with it.
        screenTracker.reconnectExecutor.schedule(new DelegatingTask(29, this),
                ((Long) FeatureFlags.reconnectDelay.get(null)).longValue(), TimeUnit.MILLISECONDS);
    }

    /**
     * Kind 28. Adds the command in payload to the event manager's pending list, creating the list
     * on first use, and then asks the manager to process pending work. The setup and worker-thread
     * checks run first, so a call from the wrong thread fails before the list is touched.
     */
    private void deferRunnable() {
        EventManager eventManager = (EventManager) this.target;
        eventManager.checkSetup();
        eventManager.getExecutor().checkOnWorkerThread();
        if (eventManager.pendingTasks == null) {
            eventManager.pendingTasks = new ArrayList<>();
        }
        // The list keeps insertion order, so commands deferred by several of these tasks are
        // queued in the order the tasks ran.
        eventManager.pendingTasks.add((Runnable) this.payload);
        eventManager.processPending();
    }

    /**
     * Dispatches on kind. Each branch casts target and payload to the types its constructor
     * stored, and most branches finish with a return so control never reaches a following case.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Kind 0. target is a completed future for one trigger URI registration, and
                // payload is the callback that owns that registration.
                MeasurementCallback callback = (MeasurementCallback) this.payload;
                FutureResult future = (FutureResult) this.target;
                try {
                    // Futures.getDone requires an already completed future. A failed future throws
                    // ExecutionException and its cause is reported. Cancellation, or a future that
                    // is not done, surfaces as a RuntimeException and is reported as it is.
                    Futures.getDone(future);
                } catch (ExecutionException e) {
                    callback.onFailure(e.getCause());
                    return;
                } catch (RuntimeException | Error e) {
                    callback.onFailure(e);
                    return;
                }
                AppMeasurementConsent appMeasurementConsent = (AppMeasurementConsent) callback.host;
                appMeasurementConsent.checkOnWorkerThread();
                // On success the in-flight flag is cleared and the status set before the next URI
                // is processed, so URIs are registered one after another, each success starting
                // the next one.
                callback.markDone();
                appMeasurementConsent.registrationInFlight = false;
                appMeasurementConsent.registrationStatus = 1;
                AppLogger l = ((AppMeasurementContext) appMeasurementConsent.owner).logger;
                AppMeasurementContext.checkActive(l);
                TriggerUri triggerUri = (TriggerUri) callback.item;
                l.debug.logArg(triggerUri.uri, "Successfully registered trigger URI");
                appMeasurementConsent.processNextTriggerUri();
                return;
            }
            case 1: {
                // Kind 1. While the drag helper still reports settling, this same runnable is
                // posted for the view's next animation frame, which animates the swipe frame by
                // frame. The loop ends when settling finishes or the helper is null.
                DragHelper dragHelper = ((SwipeDismissBehavior) this.payload).viewDragHelper;
                if (dragHelper != null && dragHelper.continueSettling()) {
                    ((View) this.target).postOnAnimation(this);
                }
                return;
            }
            case 2: {
                // Kind 2. The wrapped runnable is run, and the finally block always schedules the
                // serial executor's next task, even when this one throws. The exception still
                // propagates to the caller.
                SerialExecutor serialExecutor = (SerialExecutor) this.target;
                try {
                    ((Runnable) this.payload).run();
                } finally {
                    serialExecutor.scheduleNext();
                }
                return;
            }
            case 3: {
                // Kind 3. Runs under the worker's lock so the flag and the result it sets are
                // read and written together.
                ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.payload;
                synchronized (worker.lock) {
                    if (worker.areConstraintsUnmet) {
                        // When constraints are unmet the worker resolves to a retry result instead
                        // of following the delegate future.
                        worker.future.set(new RetryResult());
                    } else {
                        // Otherwise the worker's future mirrors the delegate future in target and
                        // completes with whatever that future produces.
                        worker.future.setFuture((FutureResult) this.target);
                    }
                    return;
                }
            }
            case 4: {
                // Kind 4. The callback is read from the holder when the task runs, not when it is
                // built, so a callback cleared in between means the typeface is dropped silently.
                TypefaceCallback callback = (TypefaceCallback) ((StateHolder) this.target).value;
                if (callback != null) {
                    callback.onTypefaceRetrieved((Typeface) this.payload);
                }
                return;
            }
            case 5:
                ((ResultListener) this.target).onResult(this.payload);
                return;
            case 6: {
                // Kind 6. Builds an ad request from the handle's context and the request data,
                // then asks the loader to load it. A RemoteException is only logged as a warning
                // and the load is not retried.
                LoaderHandle loaderHandle = (LoaderHandle) this.target;
                AdRequestData adRequestData = (AdRequestData) this.payload;
                try {
                    loaderHandle.loader.loadAd(AdRequestFactory.create(loaderHandle.context, adRequestData));
                } catch (RemoteException e4) {
                    AdLogger.warn("Failed to load ad.", e4);
                }
                return;
            }
            case 7: {
                // Kind 7. Only IllegalStateException is caught, and it is reported through the
                // reporter for the view's context. Any other exception from the load propagates.
                AdViewBase adView = (AdViewBase) this.target;
                AdRequestWrapper adRequest = (AdRequestWrapper) this.payload;
                try {
                    adView.controller.load(adRequest.request);
                } catch (IllegalStateException e5) {
                    ErrorReporter.forContext(adView.getContext()).report(e5, "BaseAdView.loadAd");
                }
                return;
            }
            case 8:
                drainTaskQueue();
                return;
            case 9: {
                // Kind 9. Unwraps payload to a View and adds it to the container's frame. A
                // wrapped object that is not a View fails here with a ClassCastException.
                View view2 = (View) WrapperUtils.unwrap((ObjectWrapper) this.payload);
                ((AdContainer) this.target).frame.addView(view2);
                return;
            }
            case 10: {
                // Kind 10. target holds the finished result and payload the loader task that
                // produced it. The result reaches the LiveData only if the task was not cancelled,
                // is still the loader's current task, and the loader has not been abandoned. In
                // every path the task's status ends as 3.
                LoaderTask loaderTask = (LoaderTask) this.payload;
                Object result = this.target;
                if (loaderTask.cancelled.get()) {
                    TaskLoader taskLoader = loaderTask.loader;
                    // A cancelled or superseded task that is the one being cancelled clears that
                    // slot and lets the loader start any pending task. A task matching neither
                    // slot is simply ignored.
                    if (taskLoader.cancellingTask == loaderTask) {
                        SystemClock.uptimeMillis();
                        taskLoader.cancellingTask = null;
                        taskLoader.executePendingTask();
                    }
                } else {
                    TaskLoader taskLoader = loaderTask.loader;
                    if (taskLoader.currentTask != loaderTask) {
                        if (taskLoader.cancellingTask == loaderTask) {
                            SystemClock.uptimeMillis();
                            taskLoader.cancellingTask = null;
                            taskLoader.executePendingTask();
                        }
                    } else if (!taskLoader.abandoned) {
                        SystemClock.uptimeMillis();
                        taskLoader.currentTask = null;
                        MutableLiveData liveData = taskLoader.liveData;
                        if (liveData != null) {
                            // On the main looper the value is set at once; from other threads the
                            // value is posted to it.
                            if (Looper.myLooper() == Looper.getMainLooper()) {
                                liveData.setValue(result);
                            } else {
                                liveData.postValue(result);
                            }
                        }
                    }
                }
                // Set on every path, delivered or not, so the task ends in the same final status
                // whatever happened above.
                loaderTask.status = 3;
                return;
            }
            case 11: {
                ConnectionTracker connectionTracker = (ConnectionTracker) this.payload;
                // Kind 11. If the connection for this API key has already been removed, the result
                // is dropped without any callback.
                ApiConnection connection = (ApiConnection) connectionTracker.manager.connections.get(connectionTracker.apiKey);
                if (connection != null) {
                    ConnectionResult connectionResult = (ConnectionResult) this.target;
                    // Code 0 means success and marks the tracker connected. A connected client
                    // fetches the remote service with the stored accessor and scopes, but only
                    // when an accessor has arrived. A client that is not yet connected fetches the
                    // service with no accessor and its own scopes.
                    if (connectionResult.errorCode == 0) {
                        connectionTracker.connected = true;
                        ApiClient client = connectionTracker.client;
                        if (client.isConnected()) {
                            if (connectionTracker.connected) {
                                AccountAccessor accessor = connectionTracker.accountAccessor;
                                if (accessor != null) {
                                    client.getRemoteService(accessor, connectionTracker.scopes);
                                }
                            }
                        } else {
                            try {
                                client.getRemoteService(null, client.getScopes());
                            } catch (SecurityException e6) {
                                Log.e("GoogleApiManager", "Failed to get service from broker. ", e6);
                                client.disconnectWithReason("Failed to get service from broker.");
                                connection.onConnectionFailed(new ConnectionResult(10), null);
                            }
                        }
                    } else {
                        // Any non-zero code is passed on to the connection unchanged.
                        connection.onConnectionFailed(connectionResult, null);
                    }
                }
                return;
            }
            case 12: {
                // Kind 12. Handles the sign-in response in target for the coordinator in payload.
                // Every path ends by disconnecting the sign-in client, including the early return
                // for a failed account resolution.
                SignInResponse signInResponse = (SignInResponse) this.target;
                ConnectionResult connectionResult = signInResponse.connectionResult;
                SignInCoordinator coordinator = (SignInCoordinator) this.payload;
                if (connectionResult.errorCode == 0) {
                    ResultHolder resultHolder = signInResponse.resolveResponse;
                    Preconditions.checkNotNull(resultHolder);
                    ConnectionResult resolveResult = resultHolder.connectionResult;
                    // Sign-in itself succeeded but resolving the account failed. The resolve
                    // result is reported as the connection failure, and the client is disconnected
                    // before returning.
                    if (resolveResult.errorCode != 0) {
                        String valueOf = String.valueOf(resolveResult);
                        Exception exc = new Exception();
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(valueOf), exc);
                        coordinator.connectionTracker.handleConnectionFailure(resolveResult);
                        coordinator.signInClient.disconnect();
                        return;
                    }
                    ConnectionTracker connectionTracker = coordinator.connectionTracker;
                    IBinder iBinder = resultHolder.accountAccessorBinder;
                    AccountAccessor accessor;
                    // A null binder gives no accessor. Otherwise the same-process interface is
                    // used directly when the binder provides one, and a proxy over the binder is
                    // built when it does not.
                    if (iBinder == null) {
                        accessor = null;
                    } else {
                        int marker = AccountAccessorStub.marker;
                        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                        if (queryLocalInterface instanceof AccountAccessor) {
                            accessor = (AccountAccessor) queryLocalInterface;
                        } else {
                            accessor = new AccountAccessorProxy(iBinder, "com.google.android.gms.common.internal.IAccountAccessor", 4);
                        }
                    }
                    Set scopes;
                    // Both an accessor and coordinator scopes are needed. They are stored on the
                    // tracker, and the remote service is fetched at once only if the tracker is
                    // already connected; otherwise the stored values are used once the connection
                    // succeeds. If either is missing, failure code 4 is reported.
                    if (accessor != null && (scopes = coordinator.scopes) != null) {
                        connectionTracker.accountAccessor = accessor;
                        connectionTracker.scopes = scopes;
                        if (connectionTracker.connected) {
                            connectionTracker.client.getRemoteService(accessor, scopes);
                        }
                    } else {
                        Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                        connectionTracker.handleConnectionFailure(new ConnectionResult(4));
                    }
                } else {
                    coordinator.connectionTracker.handleConnectionFailure(connectionResult);
                }
                coordinator.signInClient.disconnect();
                return;
            }
            case 13:
                ((TextReceiver) this.target).receive((String) this.payload);
                return;
            case 14: {
                // Kind 14. Logs the work spec id at debug level under the scheduler's tag, then
                // hands the spec to the wrapped scheduler.
                WorkLogger workLogger = WorkLogger.get();
                String tag = DelayedWorkScheduler.TAG;
                WorkSpec workSpec = (WorkSpec) this.target;
                workLogger.debug(tag, StringHelper.join("Scheduling work ", workSpec.id));
                ((DelayedWorkScheduler) this.payload).scheduler.schedule(workSpec);
                return;
            }
            case 15: {
                // Kind 15. checkReady runs before the thread check, on whatever thread this task
                // first runs.
                UploadScheduler uploadScheduler = (UploadScheduler) this.target;
                uploadScheduler.checkReady();
                // When the caller is not on the right thread, this same task is posted to the
                // scheduler's executor. The repeat run takes the other branch.
                if (ThreadChecks.shouldPostToWorker()) {
                    uploadScheduler.getExecutor().post(this);
                } else {
                    UploadRetry uploadRetry = (UploadRetry) this.payload;
                    // A scheduled time of 0 means nothing is pending. The time is cleared before
                    // execute, so a second run of this task sees 0 and does nothing; the retry
                    // runs at most once per scheduling.
                    boolean pending = uploadRetry.scheduledTime != 0L;
                    uploadRetry.scheduledTime = 0L;
                    if (pending) {
                        uploadRetry.execute();
                    }
                }
                return;
            }
            case 16: {
                // Kind 16. Asks the install referrer service for the referrer of the package in
                // the request, on the worker thread.
                InstallReferrerRequest installReferrerRequest = (InstallReferrerRequest) this.payload;
                AppMeasurementContext appMeasurementContext2 = installReferrerRequest.referrerClient.measurementContext;
                TaskExecutor executor = appMeasurementContext2.executor;
                AppMeasurementContext.checkActive(executor);
                executor.checkOnWorkerThread();
                // The request bundle carries only the package name under package_name.
                Bundle bundle = new Bundle();
                bundle.putString("package_name", installReferrerRequest.packageName);
                IGetInstallReferrerService referrerService = (IGetInstallReferrerService) this.target;
                try {
                    InstallReferrerServiceProxy proxy = (InstallReferrerServiceProxy) referrerService;
                    // The request parcel is written as the interface token followed by the bundle,
                    // sent as transaction code 1, and any remote exception is read back before the
                    // reply bundle. The reply parcel is recycled right after reading.
                    Parcel data = proxy.obtainAndWriteInterfaceToken();
                    data.writeTypedObject(bundle, 0);
                    Parcel reply = proxy.transactAndReadException(data, 1);
                    Bundle referrer = reply.readTypedObject(Bundle.CREATOR);
                    reply.recycle();
                    // A null reply bundle is logged as an error and not treated as an exception.
                    if (referrer == null) {
                        AppLogger logger = appMeasurementContext2.logger;
                        AppMeasurementContext.checkActive(logger);
                        logger.error.log("Install Referrer Service returned a null response");
                    }
                } catch (Exception e) {
                    AppLogger logger = appMeasurementContext2.logger;
                    AppMeasurementContext.checkActive(logger);
                    String message = e.getMessage();
                    logger.error.logArg(message, "Exception occurred while retrieving the Install Referrer");
                }
                TaskExecutor executor2 = appMeasurementContext2.executor;
                AppMeasurementContext.checkActive(executor2);
                executor2.checkOnWorkerThread();
                throw new IllegalStateException("Unexpected call on client side");
            }
            case 17: {
                // Kind 17. Runs the measurement context's startup on its worker thread. It creates
                // the consent params, app identity, background initializer and screen tracker. It
                // then initializes utils, preferences, app identity and the job scheduler helper
                // in that order, followed by logging, receiver and job registration, default
                // consent, TCF, first-open time, upload checks and trigger URI fetch. It finishes
                // by setting initCompleted.
                AppMeasurementContext appMeasurementContext3 = (AppMeasurementContext) this.payload;
                TaskExecutor f3 = appMeasurementContext3.executor;
                AppMeasurementContext.checkActive(f3);
                f3.checkOnWorkerThread();
                ServiceContext serviceContext = appMeasurementContext3.serviceContext;
                ConsentParams consentParams = new ConsentParams(appMeasurementContext3);
                consentParams.initializeUtility();
                appMeasurementContext3.consentParams = consentParams;
                SessionRequest sessionRequest = (SessionRequest) this.target;
                InitializationParams initParams = sessionRequest.initParams;
                // Without init params the identity is created with an SDK version of 0.
                long j4 = initParams == null ? 0L : initParams.sdkVersion;
                AppIdentity appIdentity = new AppIdentity(appMeasurementContext3, sessionRequest.identityId, j4);
                appIdentity.initializeComponent();
                appMeasurementContext3.appIdentity = appIdentity;
                BackgroundInitializer backgroundInitializer = new BackgroundInitializer(appMeasurementContext3);
                backgroundInitializer.initializeComponent();
                appMeasurementContext3.backgroundInitializer = backgroundInitializer;
                ScreenTracker screenTracker = new ScreenTracker(appMeasurementContext3);
                screenTracker.initializeComponent();
                appMeasurementContext3.screenTracker = screenTracker;

                MeasurementUtils utils = appMeasurementContext3.utils;
                // This guard, and the matching ones for preferences, identity and the job
                // scheduler helper, throws "Can't initialize twice" on a second run, so this task
                // must run only once for a given context.
                if (utils.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                utils.checkOnWorkerThread();
                Random random = new SecureRandom();
                // A random id of 0 is drawn again once, since 0 counts as no value elsewhere in
                // this store. If the second draw is also 0, the warning is logged and the value is
                // still stored.
                long nextLong = random.nextLong();
                if (nextLong == 0L) {
                    nextLong = random.nextLong();
                    if (nextLong == 0L) {
                        AppLogger randomLogger = ((AppMeasurementContext) utils.owner).logger;
                        AppMeasurementContext.checkActive(randomLogger);
                        randomLogger.warning.log("Utils falling back to Random for random id");
                    }
                }
                utils.randomId.set(nextLong);
                AppMeasurementContext utilsContext = (AppMeasurementContext) utils.owner;
                // Each component that finishes raises this shared counter; the total is compared
                // with componentCount further down to spot components left uninitialized.
                utilsContext.initializedComponents.incrementAndGet();
                utils.initialized = true;

                PreferencesStore store = appMeasurementContext3.preferences;
                if (store.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                // Mode 0 is Context.MODE_PRIVATE, so the file is private to the app.
                store.preferences = ((AppMeasurementContext) store.owner).appContext
                        .getSharedPreferences("com.google.android.gms.measurement.prefs", 0);
                // On the very first launch the flag is written as true, while this instance's
                // hasBeenOpened field stays false for the rest of this process, so code in this
                // run can still tell a first launch.
                store.hasBeenOpened = store.preferences.getBoolean("has_been_opened", false);
                if (!store.hasBeenOpened) {
                    SharedPreferences.Editor editor = store.preferences.edit();
                    editor.putBoolean("has_been_opened", true);
                    editor.apply();
                }
                // The session interval comes from a flag and is clamped at 0, so a negative flag
                // value such as -5 becomes 0.
                store.sessionTimer = new SessionTimer(store, Math.max(0L, ((Long) FeatureFlags.sessionInterval.get(null)).longValue()));
                ((AppMeasurementContext) store.owner).initializedComponents.incrementAndGet();
                store.initialized = true;

                AppIdentity identity = appMeasurementContext3.appIdentity;
                if (identity.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                AppMeasurementContext identityContext = (AppMeasurementContext) identity.owner;
                AppLogger identityLogger = identityContext.logger;
                AppMeasurementContext.checkActive(identityLogger);
                Long sdkVersion = identity.sdkVersion;
                Long dynamiteVersion = identity.dynamiteVersion;
                identityLogger.verbose.logArgs(sdkVersion, dynamiteVersion, "sdkVersion bundled with app, dynamiteVersion");
                Context context = identityContext.appContext;
                String packageName = context.getPackageName();
                PackageManager packageManager = context.getPackageManager();
                AppLogger logger = identityContext.logger;
                String emptyAppId = "";
                String installer = "unknown";
                // Defaults that stay in place when the package manager is missing or the package
                // lookup fails. Integer.MIN_VALUE marks the version code as unknown.
                int versionCode = Integer.MIN_VALUE;
                String versionName = "Unknown";
                String appName = "Unknown";
                if (packageManager != null) {
                    try {
                        // An IllegalArgumentException is logged and installer keeps its "unknown"
                        // default.
                        installer = packageManager.getInstallerPackageName(packageName);
                    } catch (IllegalArgumentException e) {
                        AppMeasurementContext.checkActive(logger);
                        AppIdLogEntry appIdEntry = AppLogger.safeAppId(packageName);
                        logger.error.logArg(appIdEntry, "Error retrieving app installer package name. appId");
                    }
                    // A null installer becomes "manual_install" and one specific installer package
                    // is stored as an empty string; every other installer name is kept as it is.
                    if (installer == null) {
                        installer = "manual_install";
                    } else if ("com.android.vending".equals(installer)) {
                        installer = "";
                    }
                    try {
                        PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                        // The label replaces "Unknown" only when it is non-empty. versionName is
                        // copied as given and may be null.
                        if (packageInfo != null) {
                            CharSequence applicationLabel = packageManager.getApplicationLabel(packageInfo.applicationInfo);
                            if (!TextUtils.isEmpty(applicationLabel)) {
                                appName = applicationLabel.toString();
                            }
                            versionName = packageInfo.versionName;
                            versionCode = packageInfo.versionCode;
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        AppMeasurementContext.checkActive(logger);
                        AppIdLogEntry appIdEntry = AppLogger.safeAppId(packageName);
                        logger.error.logArgs(appIdEntry, appName, "Error retrieving package info. appId, appName");
                        // The version code goes back to the unknown marker in case the lookup
                        // failed partway.
                        versionCode = Integer.MIN_VALUE;
                    }
                } else {
                    AppMeasurementContext.checkActive(logger);
                    AppIdLogEntry appIdEntry = AppLogger.safeAppId(packageName);
                    logger.error.logArg(appIdEntry, "PackageManager is null, app identity information might be inaccurate. appId");
                }
                identity.packageName = packageName;
                identity.installerPackage = installer;
                identity.versionName = versionName;
                identity.versionCode = versionCode;
                identity.appName = appName;
                identity.cachedTimestamp = 0L;
                // The scion state only chooses the log line. Values 0, 1, 3, 4, 6, 7 and 8 have
                // their own messages, and any other value logs a disabled message plus an internal
                // error. Later code rechecks state 0 before logging the enabled app id.
                int scionState = identityContext.getScionState();
                switch (scionState) {
                    case 0:
                        AppMeasurementContext.checkActive(logger);
                        logger.verbose.log("App measurement collection enabled");
                        break;
                    case 1:
                        AppMeasurementContext.checkActive(logger);
                        logger.info.log("App measurement deactivated via the manifest");
                        break;
                    case 3:
                        AppMeasurementContext.checkActive(logger);
                        logger.info.log("App measurement disabled by setAnalyticsCollectionEnabled(false)");
                        break;
                    case 4:
                        AppMeasurementContext.checkActive(logger);
                        logger.info.log("App measurement disabled via the manifest");
                        break;
                    case 6:
                        AppMeasurementContext.checkActive(logger);
                        logger.notice.log("App measurement deactivated via resources. This method is being deprecated. Please refer to https://firebase.google.com/support/guides/disable-analytics");
                        break;
                    case 7:
                        AppMeasurementContext.checkActive(logger);
                        logger.info.log("App measurement disabled via the global data collection setting");
                        break;
                    case 8:
                        AppMeasurementContext.checkActive(logger);
                        logger.info.log("App measurement disabled due to denied storage consent");
                        break;
                    default:
                        AppMeasurementContext.checkActive(logger);
                        logger.info.log("App measurement disabled");
                        AppMeasurementContext.checkActive(logger);
                        logger.internalError.log("Invalid scion state in identity");
                        break;
                }
                // The app id starts empty and stays empty when resolution returns an empty value
                // or throws IllegalStateException.
                identity.googleAppId = "";
                try {
                    String resolvedAppId = AppIdResolver.resolve(context, identityContext.configuredAppId);
                    identity.googleAppId = !TextUtils.isEmpty(resolvedAppId) ? resolvedAppId : emptyAppId;
                    if (scionState == 0) {
                        AppMeasurementContext.checkActive(logger);
                        logger.verbose.logArgs(identity.packageName, identity.googleAppId, "App measurement enabled for app package, google app id");
                    }
                } catch (IllegalStateException e) {
                    AppMeasurementContext.checkActive(logger);
                    AppIdLogEntry appIdEntry = AppLogger.safeAppId(packageName);
                    logger.error.logArgs(appIdEntry, e, "Fetching Google App Id failed with exception. appId");
                }
                identity.safelistedEvents = null;
                ServiceContext metadataSource = identityContext.serviceContext;
                Preconditions.checkNotEmpty("analytics.safelisted_events");
                // The safelist comes from manifest metadata: the analytics.safelisted_events entry
                // is read as an int resource id naming a string array.
                BaseBundle metadata = metadataSource.getMetadata();
                AppMeasurementContext metadataContext = (AppMeasurementContext) metadataSource.owner;
                Integer resourceId;
                if (metadata == null) {
                    AppLogger metadataLogger = metadataContext.logger;
                    AppMeasurementContext.checkActive(metadataLogger);
                    metadataLogger.error.log("Failed to load metadata: Metadata bundle is null");
                    resourceId = null;
                } else if (metadata.containsKey("analytics.safelisted_events")) {
                    resourceId = metadata.getInt("analytics.safelisted_events");
                } else {
                    resourceId = null;
                }
                List safelist;
                if (resourceId != null) {
                    try {
                        // A missing resource is logged and leaves no safelist, the same as a
                        // missing metadata bundle or key.
                        String[] stringArray = metadataContext.appContext.getResources().getStringArray(resourceId);
                        if (stringArray != null) {
                            safelist = Arrays.asList(stringArray);
                        } else {
                            safelist = null;
                        }
                    } catch (Resources.NotFoundException e) {
                        AppLogger metadataLogger = metadataContext.logger;
                        AppMeasurementContext.checkActive(metadataLogger);
                        metadataLogger.error.logArg(e, "Failed to load string array from metadata: resource not found");
                        safelist = null;
                    }
                } else {
                    safelist = null;
                }
                // The safelist is only kept if it is non-empty and every entry is a valid event name.
                boolean useSafelist = true;
                if (safelist != null) {
                    if (safelist.isEmpty()) {
                        AppMeasurementContext.checkActive(logger);
                        logger.notice.log("Safelisted event list is empty. Ignoring");
                        useSafelist = false;
                    } else {
                        // Validation stops at the first invalid name, and that one entry discards
                        // the whole list. For example, if any one of three names fails, no
                        // safelist is kept.
                        for (Object eventName : safelist) {
                            MeasurementUtils eventUtils = identityContext.utils;
                            AppMeasurementContext.checkInitialized(eventUtils);
                            if (!eventUtils.isValidEventName("safelisted event", (String) eventName)) {
                                useSafelist = false;
                                break;
                            }
                        }
                    }
                }
                if (useSafelist) {
                    identity.safelistedEvents = safelist;
                }
                if (packageManager != null) {
                    // Instant app status is stored as 1 or 0, and is 0 whenever there is no
                    // package manager.
                    identity.instantAppFlag = AppTypeChecks.isInstantApp(context) ? 1 : 0;
                } else {
                    identity.instantAppFlag = 0;
                }
                ((AppMeasurementContext) identity.owner).initializedComponents.incrementAndGet();
                identity.initialized = true;

                JobSchedulerHelper jobSchedulerHelper = new JobSchedulerHelper(appMeasurementContext3);
                jobSchedulerHelper.initializeComponent();
                appMeasurementContext3.jobScheduler = jobSchedulerHelper;
                // Same one-time guard as the components above; the helper's JobScheduler is then
                // fetched by the literal service name, which equals Context.JOB_SCHEDULER_SERVICE.
                if (jobSchedulerHelper.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                jobSchedulerHelper.jobScheduler = (JobScheduler) ((AppMeasurementContext) jobSchedulerHelper.owner).appContext
                        .getSystemService("jobscheduler");
                ((AppMeasurementContext) jobSchedulerHelper.owner).initializedComponents.incrementAndGet();
                jobSchedulerHelper.initialized = true;

                AppLogger l4 = appMeasurementContext3.logger;
                AppMeasurementContext.checkActive(l4);
                serviceContext.getVersion();
                Long version = 133005L;
                LogChannel info = l4.info;
                info.logArg(version, "App measurement initialized, version");
                AppMeasurementContext.checkActive(l4);
                info.log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
                String debugPackage = appIdentity.getDebugPackage();
                // Which hint is printed depends on whether the debug package from the app identity
                // matches the one configured on the service context.
                if (utils.matchesDebugApp(debugPackage, serviceContext.debugPackage)) {
                    AppMeasurementContext.checkActive(l4);
                    info.log("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
                } else {
                    AppMeasurementContext.checkActive(l4);
                    info.log("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app "
                            .concat(String.valueOf(debugPackage)));
                }
                AppMeasurementContext.checkActive(l4);
                LogChannel debug = l4.debug;
                debug.log("Debug-level message logging enabled");
                int componentCount = appMeasurementContext3.componentCount;
                AtomicInteger atomicInteger = appMeasurementContext3.initializedComponents;
                int initializedCount = atomicInteger.get();
                LogChannel errorChannel = l4.error;
                // A mismatch is only logged with both counts; startup carries on.
                if (componentCount != initializedCount) {
                    AppMeasurementContext.checkActive(l4);
                    errorChannel.logArgs(appMeasurementContext3.componentCount, atomicInteger.get(), "Not all components initialized");
                }
                // started is set before consent, upload and trigger steps, so code running in
                // between already treats the context as started.
                appMeasurementContext3.started = true;
                TaskExecutor f4 = appMeasurementContext3.executor;
                AppMeasurementContext.checkActive(f4);
                f4.checkOnWorkerThread();
                AppMeasurementContext.checkPresent(appMeasurementContext3.jobScheduler);
                int m = appMeasurementContext3.jobScheduler.getSchedulingMode();
                TriggerUriFeature.isCompiledIn();
                boolean triggerFetchEnabled = serviceContext.isFlagEnabled(null, FeatureFlags.triggerUriFetch);
                // Scheduling mode 2 asks for a job. The receiver is registered when that mode
                // applies, or when trigger URI fetch is enabled and the measurement API status is
                // 1. The job itself is scheduled only in mode 2.
                boolean scheduleJob = m == 2;
                boolean registerReceiver = false;
                if (triggerFetchEnabled) {
                    utils.checkOnWorkerThread();
                    if (utils.getMeasurementApiStatus() == 1L) {
                        registerReceiver = true;
                    }
                }
                if (registerReceiver || scheduleJob) {
                    utils.checkOnWorkerThread();
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                    intentFilter.addAction("com.google.android.gms.measurement.BATCHES_AVAILABLE");
                    AppReceiver appReceiver = new AppReceiver(utilsContext);
                    Context receiverContext = utilsContext.appContext;
                    int i7 = Build.VERSION.SDK_INT;
                    // From API 33 and from API 26 the registration goes through compat helpers;
                    // older releases use the plain four-argument registerReceiver with no
                    // permission and no handler.
                    if (i7 >= 33) {
                        ReceiverCompat.registerApi33(receiverContext, appReceiver, intentFilter);
                    } else if (i7 >= 26) {
                        ReceiverCompat.registerApi26(receiverContext, appReceiver, intentFilter);
                    } else {
                        receiverContext.registerReceiver(appReceiver, intentFilter, null, null);
                    }
                    AppLogger receiverLogger = utilsContext.logger;
                    AppMeasurementContext.checkActive(receiverLogger);
                    receiverLogger.debug.log("Registered app receiver");
                    if (scheduleJob) {
                        AppMeasurementContext.checkPresent(appMeasurementContext3.jobScheduler);
                        appMeasurementContext3.jobScheduler.scheduleIn((Long) FeatureFlags.jobDelay.get(null));
                    }
                }
                ConsentSettingsHelper consentSettings = store.getConsentSettings();
                ConsentStatus adStorageDefault = serviceContext.getConsentDefault("google_analytics_default_allow_ad_storage", false);
                ConsentStatus analyticsStorageDefault = serviceContext.getConsentDefault("google_analytics_default_allow_analytics_storage", false);
                ConsentStatus consentStatus = ConsentStatus.UNINITIALIZED;
                ConsentType consentType = ConsentType.ANALYTICS_STORAGE;
                AppMeasurementConsent appMeasurementConsent = appMeasurementContext3.consent;
                ConsentSettingsHelper manifestConsent;
                // Manifest defaults for ad and analytics storage are applied with source -10 only
                // when at least one of them is set and -10 outranks the stored consent_source,
                // which counts as 100 when absent. Otherwise, when an app id exists and the stored
                // source is 0, 30, 10 or 40, an empty settings object with source -10 is applied
                // with a false flag.
                if ((adStorageDefault != consentStatus || analyticsStorageDefault != consentStatus)
                        && ConsentSettingsHelper.isHigherPriority(-10, store.getPreferences().getInt("consent_source", 100))) {
                    EnumMap enumMap = new EnumMap<>(ConsentType.class);
                    enumMap.put(ConsentType.AD_STORAGE, adStorageDefault);
                    enumMap.put(consentType, analyticsStorageDefault);
                    manifestConsent = new ConsentSettingsHelper(enumMap, -10);
                } else {
                    if (!TextUtils.isEmpty(appMeasurementContext3.getAppIdentity().getGoogleAppId())) {
                        int source = consentSettings.source;
                        if (source == 0 || source == 30 || source == 10 || source == 40) {
                            AppMeasurementContext.checkComponent(appMeasurementConsent);
                            appMeasurementConsent.applyConsent(new ConsentSettingsHelper(-10), false);
                        }
                    }
                    manifestConsent = null;
                }
                if (manifestConsent != null) {
                    AppMeasurementContext.checkComponent(appMeasurementConsent);
                    appMeasurementConsent.applyConsent(manifestConsent, true);
                    consentSettings = manifestConsent;
                }
                AppMeasurementContext.checkComponent(appMeasurementConsent);
                // Initial consent comes from the stored settings, or from the manifest defaults
                // when those were applied above.
                appMeasurementConsent.setInitialConsent(consentSettings);
                store.checkOnWorkerThread();
                // The stored DMA source decides below whether manifest or init-bundle defaults may
                // overwrite it.
                int dmaSource = DmaConsentSettings.parse(store.getPreferences().getString("dma_consent_settings", null)).source;
                ConsentStatus adPersonalizationDefault = serviceContext.getConsentDefault("google_analytics_default_allow_ad_personalization_signals", true);
                LogChannel verbose = l4.verbose;
                // The ad personalization default is only logged here, not applied.
                if (adPersonalizationDefault != consentStatus) {
                    AppMeasurementContext.checkActive(l4);
                    verbose.logArg(adPersonalizationDefault, "Default ad personalization consent from Manifest");
                }
                ConsentStatus adUserDataDefault = serviceContext.getConsentDefault("google_analytics_default_allow_ad_user_data", true);
                // Only the first matching branch runs. A set manifest ad user data default wins
                // when -10 outranks the stored DMA source. Otherwise an app id with a stored
                // source of 0 or 30 gets empty -10 settings. Without an app id, consent from the
                // init bundle is used with source 30.
                if (adUserDataDefault != consentStatus && ConsentSettingsHelper.isHigherPriority(-10, dmaSource)) {
                    AppMeasurementContext.checkComponent(appMeasurementConsent);
                    EnumMap enumMap2 = new EnumMap<>(ConsentType.class);
                    enumMap2.put(ConsentType.AD_USER_DATA, adUserDataDefault);
                    appMeasurementConsent.applyDmaConsent(new DmaConsentSettings(enumMap2, -10, null, null), true);
                } else if (!TextUtils.isEmpty(appMeasurementContext3.getAppIdentity().getGoogleAppId())
                        && (dmaSource == 0 || dmaSource == 30)) {
                    AppMeasurementContext.checkComponent(appMeasurementConsent);
                    appMeasurementConsent.applyDmaConsent(new DmaConsentSettings((Boolean) null, -10, (Boolean) null, (String) null), true);
                } else if (TextUtils.isEmpty(appMeasurementContext3.getAppIdentity().getGoogleAppId())) {
                    InitializationParams requestParams = sessionRequest.initParams;
                    if (requestParams != null) {
                        Bundle s = requestParams.consentBundle;
                        if (s != null && ConsentSettingsHelper.isHigherPriority(30, dmaSource)) {
                            DmaConsentSettings c = DmaConsentSettings.fromBundle(s, 30);
                            boolean hasStatus = false;
                            // Bundle consent is applied only if at least one status in it is not
                            // UNINITIALIZED.
                            for (Object status : c.statuses.values()) {
                                if ((ConsentStatus) status != consentStatus) {
                                    hasStatus = true;
                                    break;
                                }
                            }
                            if (hasStatus) {
                                AppMeasurementContext.checkComponent(appMeasurementConsent);
                                appMeasurementConsent.applyDmaConsent(c, true);
                            }
                        }
                    }
                }
                Boolean tcfEnabled = serviceContext.getBooleanMeta("google_analytics_tcf_data_enabled");
                AppMeasurementContext consentContext = (AppMeasurementContext) appMeasurementConsent.owner;
                // TCF stays on unless the metadata flag is explicitly false; a missing value
                // counts as enabled.
                if (tcfEnabled == null || tcfEnabled) {
                    AppMeasurementContext.checkActive(l4);
                    debug.log("TCF client enabled.");
                    AppMeasurementContext.checkComponent(appMeasurementConsent);
                    appMeasurementConsent.checkOnWorkerThread();
                    AppLogger consentLogger = consentContext.logger;
                    AppMeasurementContext.checkActive(consentLogger);
                    consentLogger.debug.log("Register tcfPrefChangeListener.");
                    // The listener and its task are created only on first registration and reused
                    // after that.
                    if (appMeasurementConsent.tcfListener == null) {
                        appMeasurementConsent.tcfTask = new TcfListenerTask(appMeasurementConsent, consentContext, 2);
                        appMeasurementConsent.tcfListener = new TcfPreferenceListener(appMeasurementConsent);
                    }
                    PreferencesStore consentStore = consentContext.preferences;
                    AppMeasurementContext.checkInitialized(consentStore);
                    consentStore.getTcfPreferences().registerOnSharedPreferenceChangeListener(appMeasurementConsent.tcfListener);
                    AppMeasurementContext.checkComponent(appMeasurementConsent);
                    // Data is refreshed once right after registering, so values already stored are
                    // read without waiting for a change.
                    appMeasurementConsent.refreshTcfData();
                }
                FirstOpenStore firstOpenStore = store.firstOpenTime;
                long a3 = firstOpenStore.get();
                long j5 = appMeasurementContext3.firstOpenTime;
                // A stored 0 means no first-open time yet; only then is this context's value
                // saved, so later launches keep the first one.
                if (a3 == 0L) {
                    AppMeasurementContext.checkActive(l4);
                    verbose.logArg(j5, "Persisting first open");
                    firstOpenStore.set(j5);
                }
                AppMeasurementContext.checkComponent(appMeasurementConsent);
                StateHolder campaignState = appMeasurementConsent.campaignState;
                // A pending campaign that has expired is cleared from the preferences.
                if (campaignState.isPending() && campaignState.isExpired()) {
                    PreferencesStore campaignStore = ((AppMeasurementContext) campaignState.value).preferences;
                    AppMeasurementContext.checkInitialized(campaignStore);
                    campaignStore.pendingCampaign.set(null);
                }
                // When uploading is impossible and measurement is on, only diagnostics are logged,
                // and the rest of the upload branch is skipped.
                if (!appMeasurementContext3.checkUploadPossible()) {
                    if (appMeasurementContext3.isMeasurementEnabled()) {
                        if (!utils.hasPermission("android.permission.INTERNET")) {
                            AppMeasurementContext.checkActive(l4);
                            errorChannel.log("App is missing INTERNET permission");
                        }
                        if (!utils.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                            AppMeasurementContext.checkActive(l4);
                            errorChannel.log("App is missing ACCESS_NETWORK_STATE permission");
                        }
                        Context appContext = appMeasurementContext3.appContext;
                        // Receiver and service checks are skipped for instant apps and in test
                        // environments.
                        if (!PackageChecks.forContext(appContext).isInstantApp() && !serviceContext.isTestEnvironment()) {
                            if (!MeasurementUtils.isReceiverEnabled(appContext)) {
                                AppMeasurementContext.checkActive(l4);
                                errorChannel.log("AppMeasurementReceiver not registered/enabled");
                            }
                            if (!MeasurementUtils.isServiceEnabled(appContext)) {
                                AppMeasurementContext.checkActive(l4);
                                errorChannel.log("AppMeasurementService not registered/enabled");
                            }
                        }
                        AppMeasurementContext.checkActive(l4);
                        errorChannel.log("Uploading is not possible. App measurement disabled");
                    }
                } else {
                    boolean noAppId = TextUtils.isEmpty(appMeasurementContext3.getAppIdentity().getGoogleAppId());
                    StringPreference appInstanceId = store.appInstanceId;
                    if (!noAppId) {
                        String o3 = appMeasurementContext3.getAppIdentity().getGoogleAppId();
                        store.checkOnWorkerThread();
                        String string = store.getPreferences().getString("gmp_app_id", null);
                        boolean newEmpty = TextUtils.isEmpty(o3);
                        boolean storedEmpty = TextUtils.isEmpty(string);
                        // A reset happens only when both the new and stored app ids are non-empty
                        // and differ. For example, stored "A" with new "B" resets, while an empty
                        // stored id does not. measurement_enabled is read before the clear and
                        // written back afterwards, so it is the only preference kept. Analytics
                        // data is reset, the service is reconnected, first-open is saved again and
                        // the app instance id is cleared.
                        if (!newEmpty && !storedEmpty) {
                            Preconditions.checkNotNull(o3);
                            if (!o3.equals(string)) {
                                AppMeasurementContext.checkActive(l4);
                                info.log("Rechecking which service to use due to a GMP App Id change");
                                store.checkOnWorkerThread();
                                store.checkOnWorkerThread();
                                Boolean bool;
                                if (store.getPreferences().contains("measurement_enabled")) {
                                    bool = store.getPreferences().getBoolean("measurement_enabled", true);
                                } else {
                                    bool = null;
                                }
                                SharedPreferences.Editor edit = store.getPreferences().edit();
                                edit.clear();
                                edit.apply();
                                if (bool != null) {
                                    store.checkOnWorkerThread();
                                    SharedPreferences.Editor edit2 = store.getPreferences().edit();
                                    edit2.putBoolean("measurement_enabled", bool);
                                    edit2.apply();
                                }
                                appMeasurementContext3.getDataStore().resetAnalyticsData();
                                appMeasurementContext3.screenTracker.disconnect();
                                appMeasurementContext3.screenTracker.reconnectIfNeeded();
                                firstOpenStore.set(j5);
                                appInstanceId.set(null);
                            }
                        }
                        // The current app id is saved on each start so that the next start has
                        // something to compare.
                        String o7 = appMeasurementContext3.getAppIdentity().getGoogleAppId();
                        store.checkOnWorkerThread();
                        SharedPreferences.Editor edit3 = store.getPreferences().edit();
                        edit3.putString("gmp_app_id", o7);
                        edit3.apply();
                    }
                    // Without analytics storage consent the stored app instance id is cleared
                    // before it is copied into the consent component.
                    if (!store.getConsentSettings().isGranted(consentType)) {
                        appInstanceId.set(null);
                    }
                    AppMeasurementContext.checkComponent(appMeasurementConsent);
                    String a5 = appInstanceId.get();
                    appMeasurementConsent.appInstanceId.set(a5);
                    try {
                        // Loading the class by name only probes whether it is present. If it is
                        // not, and rollout state is non-empty, the state is cleared and a warning
                        // logged.
                        utilsContext.appContext.getClassLoader().loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                    } catch (ClassNotFoundException e) {
                        StringPreference rolloutState = store.rolloutState;
                        if (!TextUtils.isEmpty(rolloutState.get())) {
                            AppMeasurementContext.checkActive(l4);
                            l4.warning.log("Remote config removed with active feature rollouts");
                            rolloutState.set(null);
                        }
                    }
                    if (!TextUtils.isEmpty(appMeasurementContext3.getAppIdentity().getGoogleAppId())) {
                        boolean f5 = appMeasurementContext3.isMeasurementEnabled();
                        SharedPreferences preferences = store.preferences;
                        // deferred_analytics_collection is written only when neither the
                        // preference nor the metadata already defines it, and it is stored as the
                        // inverse of the enabled state.
                        if ((preferences == null ? true : !preferences.contains("deferred_analytics_collection"))
                                && !serviceContext.hasDeferredCollectionMeta()) {
                            store.setDeferredCollection(!f5);
                        }
                        if (f5) {
                            AppMeasurementContext.checkComponent(appMeasurementConsent);
                            appMeasurementConsent.onCollectionEnabled();
                        }
                        ServiceRegistry serviceRegistry = appMeasurementContext3.serviceRegistry;
                        AppMeasurementContext.checkComponent(serviceRegistry);
                        // The registry timer is reset and an app instance id requested from the
                        // service, and the stored consent bundle is sent, only when an app id
                        // exists.
                        serviceRegistry.timer.reset();
                        appMeasurementContext3.getScreenTracker().requestAppInstanceId(new AtomicReference<>());
                        appMeasurementContext3.getScreenTracker().sendConsentBundle(store.storedConsentBundle.getValue());
                    }
                }
                TriggerUriFeature.isCompiledIn();
                if (serviceContext.isFlagEnabled(null, FeatureFlags.triggerUriFetch)) {
                    utils.checkOnWorkerThread();
                    if (utils.getMeasurementApiStatus() == 1L) {
                        // The delay is the flag's seconds times 1000 plus a random 0 to 4999 ms,
                        // minus the time since boot, with a floor of 500 ms. For example, 90 s
                        // plus 2000 ms gives 92000; booted 60000 ms ago this waits 32000 ms, while
                        // booted hours ago it waits 500 ms.
                        long intValue = ((Integer) FeatureFlags.bootDelaySeconds.get(null)).intValue() * 1000L + new Random().nextInt(5000);
                        long max = Math.max(500L, intValue - SystemClock.elapsedRealtime());
                        if (max > 500L) {
                            AppMeasurementContext.checkActive(l4);
                            verbose.logArg(max, "Waiting to fetch trigger URIs until some time after boot. Delay in millis");
                        }
                        AppMeasurementContext.checkComponent(appMeasurementConsent);
                        appMeasurementConsent.checkOnWorkerThread();
                        // The fetch task is created once and then rescheduled with each new delay.
                        if (appMeasurementConsent.triggerFetchTask == null) {
                            appMeasurementConsent.triggerFetchTask = new TcfListenerTask(appMeasurementConsent, consentContext, 0);
                        }
                        appMeasurementConsent.triggerFetchTask.schedule(max);
                    }
                }
                // Set last, after every step above has finished.
                store.initCompleted.set(true);
                return;
            }
            case 18: {
                // Kind 18. A null attribute value removes the registration and any other value
                // applies it. Either way the app id must be non-null, and an app with no client
                // record is ignored.
                TriggerHandler triggerHandler = (TriggerHandler) this.payload;
                triggerHandler.eventManager.checkSetup();
                TriggerRegistration triggerRegistration = (TriggerRegistration) this.target;
                Object value = triggerRegistration.attribute.getValue();
                EventManager eventManager = triggerHandler.eventManager;
                if (value == null) {
                    String str3 = triggerRegistration.appId;
                    Preconditions.checkNotNull(str3);
                    ClientRecord record = eventManager.getClientRecord(str3);
                    if (record != null) {
                        eventManager.removeRegistration(triggerRegistration, record);
                    }
                } else {
                    String str4 = triggerRegistration.appId;
                    Preconditions.checkNotNull(str4);
                    ClientRecord record = eventManager.getClientRecord(str4);
                    if (record != null) {
                        eventManager.applyRegistration(triggerRegistration, record);
                    }
                }
                return;
            }
            case 19:
                reportSessionId();
                return;
            case 20:
                setMeasurementEnabled();
                return;
            case 21:
                applyDmaConsent();
                return;
            case 22:
                setEventInterceptor();
                return;
            case 23:
                addTriggerUris();
                return;
            case 24:
                setTrackedId();
                return;
            case 25:
                sendCurrentScreen();
                return;
            case 26:
                handleServiceDisconnect();
                return;
            case 27:
                reconnectAfterFailure();
                return;
            case 28:
                deferRunnable();
                return;
            default: {
                // Reached by every kind without its own case. It logs and tells the upload service
                // to finish the job described by payload.
                JobServiceHolder jobServiceHolder = (JobServiceHolder) this.target;
                Log.v("FA", "[sgtm] AppMeasurementJobService processed last Scion upload request.");
                ((UploadService) jobServiceHolder.service).finishJob((JobParameters) this.payload);
                return;
            }
        }
    }

    @Override
    public String toString() {
        // Only kind 0 has a custom form: a helper named after this class, with one value holder
        // appended to its chain that carries the callback. Every other kind uses Object.toString.
        switch (this.kind) {
            case 0: {
                ToStringHelper helper = new ToStringHelper(MeasurementTask.class.getSimpleName());
                ValueHolder holder = new ValueHolder(12, false);
                ((ValueHolder) helper.holderTail).next = holder;
                helper.holderTail = holder;
                holder.value = (MeasurementCallback) this.payload;
                return helper.toString();
            }
            default:
                return super.toString();
        }
    }

    /**
     * Same effect as the general constructor, but with the arguments in payload, target, kind
     * order.
     */
    public MeasurementTask(Object payload, Object target, int kind, boolean payloadFirst) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Builds a kind 15 task; the upload retry must be non-null.
     */
    public MeasurementTask(UploadRetry uploadRetry, UploadScheduler uploadScheduler) {
        this.kind = 15;
        this.target = uploadScheduler;
        Objects.requireNonNull(uploadRetry);
        this.payload = uploadRetry;
    }

    /**
     * Builds a kind 16 task: the referrer service goes in target and the request in payload.
     */
    public MeasurementTask(InstallReferrerRequest request, IGetInstallReferrerService referrerService, InstallReferrerRequest outer) {
        this.kind = 16;
        this.target = referrerService;
        this.payload = request;
    }

    /**
     * Builds the kind 17 startup task; the context must be non-null and the session request
     * supplies the identity id and init params.
     */
    public MeasurementTask(AppMeasurementContext appMeasurementContext, SessionRequest sessionRequest) {
        this.kind = 17;
        this.target = sessionRequest;
        Objects.requireNonNull(appMeasurementContext);
        this.payload = appMeasurementContext;
    }

    /**
     * Builds a kind 18 task; the trigger handler must be non-null.
     */
    public MeasurementTask(TriggerHandler triggerHandler, TriggerRegistration triggerRegistration) {
        this.kind = 18;
        this.target = triggerRegistration;
        Objects.requireNonNull(triggerHandler);
        this.payload = triggerHandler;
    }

    /**
     * Builds a kind 19 task that returns the session id to the receiver.
     */
    public MeasurementTask(AppMeasurementConsent appMeasurementConsent, BundleReceiver receiver) {
        this.kind = 19;
        this.target = receiver;
        Objects.requireNonNull(appMeasurementConsent);
        this.payload = appMeasurementConsent;
    }

    /**
     * Builds a kind 20 task; the Boolean may be null and is passed on as it is.
     */
    public MeasurementTask(AppMeasurementConsent appMeasurementConsent, Boolean bool) {
        this.kind = 20;
        this.target = bool;
        Objects.requireNonNull(appMeasurementConsent);
        this.payload = appMeasurementConsent;
    }

    /**
     * Builds a kind 21 task carrying the proposed DMA settings.
     */
    public MeasurementTask(AppMeasurementConsent appMeasurementConsent, DmaConsentSettings dmaConsentSettings) {
        this.kind = 21;
        this.target = dmaConsentSettings;
        Objects.requireNonNull(appMeasurementConsent);
        this.payload = appMeasurementConsent;
    }

    /**
     * Builds a kind 27 task carrying the failed connection result.
     */
    public MeasurementTask(ScreenChangeHandler screenChangeHandler, ConnectionResult connectionResult) {
        this.kind = 27;
        this.target = connectionResult;
        Objects.requireNonNull(screenChangeHandler);
        this.payload = screenChangeHandler;
    }

    /**
     * Builds a kind 25 task; a null screen info is allowed and sent as id 0.
     */
    public MeasurementTask(ScreenTracker screenTracker, ScreenInfo screenInfo) {
        this.kind = 25;
        this.target = screenInfo;
        Objects.requireNonNull(screenTracker);
        this.payload = screenTracker;
    }

    /**
     * Builds a kind 1 task for the drag settle loop; the flag is not kept.
     */
    public MeasurementTask(SwipeDismissBehavior behavior, View view, boolean flag) {
        this.kind = 1;
        this.payload = behavior;
        this.target = view;
    }

    /** Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at runtime, so this cast never fails and the original throwable, checked or
        // not, is thrown unchanged.
        throw (T) thrown;
    }
}
