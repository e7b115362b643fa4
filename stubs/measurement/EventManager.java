// Stand-in for the measurement service's event manager: the app records it keeps and the work it defers.
package measurement;

import common.Preconditions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class EventManager {
    private final AppMeasurementContext context;
    public final Map<String, ClientRecord> clientRecords = new HashMap<>();
    public List<Runnable> pendingTasks;
    private boolean setUp;

    public EventManager(AppMeasurementContext context) {
        this.context = context;
    }

    public void setUp() {
        setUp = true;
    }

    public void checkSetup() {
        Preconditions.checkState("EventManager is not set up", setUp);
    }

    public TaskExecutor getExecutor() {
        return context.executor;
    }

    public ClientRecord getClientRecord(String appId) {
        return clientRecords.get(appId);
    }

    public void applyRegistration(TriggerRegistration registration, ClientRecord record) {
        record.registrations.put(registration.attribute.getKey(), registration.attribute.getValue());
    }

    public void removeRegistration(TriggerRegistration registration, ClientRecord record) {
        record.registrations.remove(registration.attribute.getKey());
    }

    /** Runs the deferred tasks in the order they came, then empties the list. */
    public void processPending() {
        getExecutor().checkOnWorkerThread();
        List<Runnable> tasks = new ArrayList<>(pendingTasks);
        pendingTasks.clear();
        for (Runnable task : tasks) {
            task.run();
        }
    }
}
