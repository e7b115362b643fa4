/*
 * Exercises the MeasurementTask kinds that drive library pieces: view settling during a swipe, a
 * serial executor, a constraint-tracking worker, plain callbacks, a dispatcher with limited
 * parallelism, loader tasks, API connection and sign-in results, and work scheduling. Each test
 * builds a task from a kind number and its parties, runs it directly and inspects the parties
 * afterwards. Robolectric keeps the main looper paused, so posted work runs only when idle
 * advances it.
 */
package app.measurement.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Binder;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import apiclient.ApiManager;
import apiclient.ConnectionTracker;
import apiclient.SignInCoordinator;

import apiservice.ApiClient;

import asynctask.LoaderTask;

import com.google.android.material.behavior.SwipeDismissBehavior;

import common.AccountAccessor;
import common.AccountAccessorProxy;
import common.AccountAccessorStub;
import common.ResultHolder;

import coroutines.DispatchException;
import coroutines.Dispatcher;

import dragging.DragHelper;

import helpers.WorkSpec;

import internal.MeasurementCallback;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import loader.StateHolder;
import loader.TaskLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import result.ConnectionResult;

import scheduler.DelayedWorkScheduler;

import scheduling.LimitedQueueDispatcher;

import serial.SerialExecutor;

import signin.SignInClient;
import signin.SignInResponse;

import work.RetryResult;

@RunWith(RobolectricTestRunner.class)
public class LibraryTasksTest {
    /**
     * Callbacks append here so the order of deliveries can be asserted; JUnit makes a fresh
     * instance, and so a fresh list, for each test.
     */
    private final List<Object> seen = new ArrayList<>();

    private static void idle() {
        // Advances the paused main looper's clock by one second, running each message that falls
        // due, including ones posted meanwhile.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void settlingRepostsOnAnimationUntilDone() {
        View view = new View(Robolectric.buildActivity(Activity.class).setup().get());
        ((Activity) view.getContext()).setContentView(view);
        idle();
        SwipeDismissBehavior behavior = new SwipeDismissBehavior();
        // With no drag helper set yet, the task must return without throwing.
        new MeasurementTask(behavior, view, true).run();
        behavior.viewDragHelper = new DragHelper(view, 30, 10);
        // The first settle step moves the left edge to 10 and reposts the task; idling lets the
        // reposts reach 30, after which nothing is queued.
        new MeasurementTask(behavior, view, true).run();
        assertEquals(10, view.getLeft());
        idle();
        assertEquals(30, view.getLeft());
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }

    @Test
    public void serialExecutorGoesOnAfterAFailingTask() {
        List<Runnable> started = new ArrayList<>();
        // The backing executor only records what it is handed, so the test decides when each task
        // starts; while the first is outstanding the second is held back.
        SerialExecutor executor = new SerialExecutor(started::add);
        executor.execute(() -> { throw new IllegalStateException(); });
        executor.execute(() -> seen.add("second"));
        assertEquals(1, started.size());
        assertThrows(IllegalStateException.class, () -> started.get(0).run());
        // The second task was handed over even though the first threw.
        started.get(1).run();
        assertEquals(List.of("second"), seen);
    }

    @Test
    public void constraintWorkerRetriesWhenConstraintsAreUnmetElseTakesTheResult() throws Exception {
        ConstraintTrackingWorker unmet = new ConstraintTrackingWorker();
        unmet.areConstraintsUnmet = true;
        // Unmet constraints make kind 3 complete the worker's future with a retry result.
        new MeasurementTask(new FutureResult<>(), 3, unmet).run();
        assertTrue(unmet.future.get() instanceof RetryResult);
        ConstraintTrackingWorker worker = new ConstraintTrackingWorker();
        FutureResult<Object> inner = new FutureResult<>();
        // With constraints met, the worker's future follows the inner one, so its value appears
        // only after inner.set.
        new MeasurementTask(inner, 3, worker).run();
        inner.set("done");
        assertEquals("done", worker.future.get());
    }

    @Test
    public void callbacksReceiveTheirValues() {
        // A holder with no callback delivers nothing, which is why the list starts with the
        // Typeface from the second holder.
        new MeasurementTask(new StateHolder(null), 4, Typeface.DEFAULT).run();
        support.TypefaceCallback callback = seen::add;
        new MeasurementTask(new StateHolder(callback), 4, Typeface.DEFAULT).run();
        new MeasurementTask((listeners.ResultListener) seen::add, 5, 7).run();
        new MeasurementTask((messaging.TextReceiver) seen::add, 13, "text").run();
        assertEquals(List.of(Typeface.DEFAULT, 7, "text"), seen);
    }

    /**
     * Stores dispatched blocks instead of running them, so each worker run is started by the test.
     */
    private static class Recorder extends Dispatcher {
        final List<Runnable> dispatched = new ArrayList<>();
        @Override
        public void dispatch(Object context, Runnable block) {
            dispatched.add(block);
        }
    }

    @Test
    public void workerDrainsReportsFailuresAndYieldsAfter16() {
        Recorder recorder = new Recorder();
        // Parallelism 1 makes all 18 blocks share one worker.
        LimitedQueueDispatcher queue = new LimitedQueueDispatcher(recorder, 1);
        for (int i = 0; i < 18; i++) {
            int index = i;
            queue.dispatch(null, () -> { if (index == 1) throw new IllegalStateException(); seen.add(index); });
        }
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler old = thread.getUncaughtExceptionHandler();
        // A failing block goes to the thread's uncaught exception handler, which here records its
        // class; finally restores the original handler.
        thread.setUncaughtExceptionHandler((t, error) -> seen.add(error.getClass()));
        try {
            recorder.dispatched.get(0).run();
        } finally {
            thread.setUncaughtExceptionHandler(old);
        }
        // Block 1 contributes its exception class instead of its index, and the worker stops after
        // 16 blocks (indices 0 to 15).
        assertEquals(List.of(0, IllegalStateException.class, 2), seen.subList(0, 3));
        assertEquals(16, seen.size());
        // On yielding, the worker redispatches the same runnable rather than a new one.
        assertSame(recorder.dispatched.get(0), recorder.dispatched.get(1));
        recorder.dispatched.get(1).run();
        // The second run handles blocks 16 and 17; with the queue drained, the running-worker
        // count is back to 0.
        assertEquals(18, seen.size());
        assertEquals(0, LimitedQueueDispatcher.runningWorkers.get(queue));
    }

    @Test
    public void workerFailureLowersTheRunningCount() {
        // With 17 blocks, the worker must redispatch after its first 16, which reaches this
        // throwing check.
        Recorder recorder = new Recorder() {
            @Override
            public boolean isDispatchNeeded(Object context) {
                throw new IllegalStateException();
            }
        };
        LimitedQueueDispatcher queue = new LimitedQueueDispatcher(recorder, 1);
        for (int i = 0; i < 17; i++) {
            queue.dispatch(null, () -> { });
        }
        // The failure surfaces as a DispatchException, and the running count is still lowered.
        assertThrows(DispatchException.class, () -> recorder.dispatched.get(0).run());
        assertEquals(0, LimitedQueueDispatcher.runningWorkers.get(queue));
    }

    @Test
    public void loaderTaskDeliversOrStartsThePendingTask() throws Exception {
        MutableLiveData liveData = new MutableLiveData();
        TaskLoader loader = new TaskLoader(liveData, Runnable::run);
        LoaderTask current = new LoaderTask(loader, () -> "a");
        loader.currentTask = current;
        // Kind 10 delivers the current task's result straight to the live data on the main thread
        // and sets its status to 3.
        new MeasurementTask("a", 10, current).run();
        assertEquals("a", liveData.getValue());
        assertEquals(3, current.status);
        // A cancelled task starts the pending one, whose result is posted to the main thread.
        LoaderTask cancelled = new LoaderTask(loader, () -> "x");
        cancelled.cancelled.set(true);
        loader.cancellingTask = cancelled;
        loader.currentTask = new LoaderTask(loader, () -> "b");
        new MeasurementTask("x", 10, cancelled).run();
        // Finishing the cancelled task clears cancellingTask; the pending current task then runs
        // inline through the loader's executor.
        assertNull(loader.cancellingTask);
        assertEquals(3, cancelled.status);
        idle();
        assertEquals("b", liveData.getValue());
        // From another thread the value is posted; an abandoned loader gets nothing.
        LoaderTask background = new LoaderTask(loader, () -> "c");
        loader.currentTask = background;
        // Off the main thread the value is posted, so the live data keeps "b" until the main
        // looper idles.
        Thread thread = new Thread(new MeasurementTask("c", 10, background));
        thread.start();
        thread.join();
        assertEquals("b", liveData.getValue());
        idle();
        assertEquals("c", liveData.getValue());
        loader.abandoned = true;
        // Even its current task's result is ignored once the loader is abandoned.
        loader.currentTask = background;
        new MeasurementTask("d", 10, background).run();
        assertEquals("c", liveData.getValue());
    }

    private ConnectionTracker tracker(ApiClient client) {
        ApiManager manager = new ApiManager();
        // The listener stored under "key" records each reported error code in seen.
        manager.connections.put("key", (result, exception) -> seen.add(result.errorCode));
        return new ConnectionTracker(manager, "key", client);
    }

    @Test
    public void connectionResultConnectsOrFails() {
        ApiClient client = new ApiClient(Set.of("scope"));
        ConnectionTracker tracker = tracker(client);
        // Code 0 connects the client and passes it the client's own scopes.
        new MeasurementTask(new ConnectionResult(0), 11, tracker).run();
        assertTrue(tracker.connected && client.isConnected());
        assertEquals(Set.of("scope"), client.serviceScopes);
        // Once an account accessor is set, a later success hands that same accessor to the client.
        tracker.accountAccessor = new AccountAccessorProxy(new Binder(), AccountAccessor.DESCRIPTOR, 4);
        new MeasurementTask(new ConnectionResult(0), 11, tracker).run();
        assertSame(tracker.accountAccessor, client.serviceAccount);
        new MeasurementTask(new ConnectionResult(7), 11, tracker).run();
        ApiClient refusing = new ApiClient(Set.of()) {
            @Override
            public void getRemoteService(AccountAccessor accessor, Set<String> scopes) {
                throw new SecurityException();
            }
        };
        // A SecurityException from getRemoteService disconnects with this reason and reports 10,
        // after the earlier 7.
        new MeasurementTask(new ConnectionResult(0), 11, tracker(refusing)).run();
        assertEquals("Failed to get service from broker.", refusing.disconnectReason);
        assertEquals(List.of(7, 10), seen);
    }

    @Test
    public void signInResponseStoresTheAccessorOrFails() throws Exception {
        AccountAccessorStub local = new AccountAccessorStub();
        ApiClient client = new ApiClient(Set.of());
        ConnectionTracker tracker = tracker(client);
        tracker.connected = true;
        SignInClient signIn = new SignInClient();
        SignInCoordinator coordinator = new SignInCoordinator(tracker, signIn, Set.of("s"));
        // Kind 12 stores a local stub as it is, and the sign-in client ends disconnected.
        new MeasurementTask(new SignInResponse(new ConnectionResult(0), new ResultHolder(new ConnectionResult(0), local)), 12, coordinator).run();
        assertFalse(signIn.connected);
        assertSame(local, client.serviceAccount);
        assertEquals(Set.of("s"), client.serviceScopes);
        // A binder of another process is reached through a proxy.
        Binder remote = new Binder();
        new MeasurementTask(new SignInResponse(new ConnectionResult(0), new ResultHolder(new ConnectionResult(0), remote)), 12, coordinator).run();
        assertTrue(tracker.accountAccessor instanceof AccountAccessorProxy);
        assertSame(remote, client.serviceAccount.asBinder());
        // A null binder reports 4, a failed inner result reports its 8, and a failed outer result
        // with no holder reports its 5.
        new MeasurementTask(new SignInResponse(new ConnectionResult(0), new ResultHolder(new ConnectionResult(0), null)), 12, coordinator).run();
        new MeasurementTask(new SignInResponse(new ConnectionResult(0), new ResultHolder(new ConnectionResult(8), remote)), 12, coordinator).run();
        new MeasurementTask(new SignInResponse(new ConnectionResult(5), null), 12, coordinator).run();
        assertEquals(List.of(4, 8, 5), seen);
    }

    @Test
    public void workSpecIsLoggedAndScheduled() {
        WorkSpec spec = new WorkSpec("w1");
        // Kind 14 logs the spec's id, then passes the spec to the scheduler's consumer.
        new MeasurementTask(spec, 14, new DelayedWorkScheduler(seen::add)).run();
        assertEquals(List.of(spec), seen);
        assertEquals("Scheduling work w1", ShadowLog.getLogsForTag(DelayedWorkScheduler.TAG).get(0).msg);
    }

    @Test
    public void toStringShowsTheCallback() {
        MeasurementCallback callback = new MeasurementCallback(null, null);
        // toString wraps the callback's own toString.
        assertEquals("MeasurementTask{" + callback + "}", new MeasurementTask(new FutureResult<>(), 0, callback).toString());
    }
}
