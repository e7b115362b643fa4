// Stand-in for the measurement SDK's task that sends an app record (with its consent) to the measurement service.
package measurement;

public final class ScreenUpdateTask implements Runnable {
    private final ScreenTracker tracker;
    private final ClientRecord record;

    public ScreenUpdateTask(ScreenTracker tracker, ClientRecord record) {
        this.tracker = tracker;
        this.record = record;
    }

    @Override
    public void run() {
        tracker.callService("app record", service -> service.sendClientRecord(record));
    }
}
