// Stand-in for the measurement SDK's task that sends an app record (with its consent) to the measurement service.
package measurement;

import android.os.RemoteException;

public final class ScreenUpdateTask implements Runnable {
    private final ScreenTracker tracker;
    private final ClientRecord record;

    public ScreenUpdateTask(ScreenTracker tracker, ClientRecord record) {
        this.tracker = tracker;
        this.record = record;
    }

    @Override
    public void run() {
        AppLogger logger = tracker.owner.logger;
        MeasurementService service = tracker.service;
        if (service == null) {
            logger.error.log("Failed to send app record to service");
            return;
        }
        try {
            service.sendClientRecord(record);
            tracker.onServiceCallComplete();
        } catch (RemoteException e) {
            logger.error.logArg(e, "Failed to send app record to the service");
        }
    }
}
