// Stand-in for the measurement SDK's consent update sent straight to the measurement service.
package measurement;

import android.os.RemoteException;

public final class ConsentUpdateTask implements Runnable {
    private final ScreenTracker tracker;

    /** Which consent is sent; 1 is the DMA consent, the only one sent this way. */
    public ConsentUpdateTask(ScreenTracker tracker, int consentKind) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        AppLogger logger = tracker.owner.logger;
        MeasurementService service = tracker.service;
        if (service == null) {
            logger.error.log("Failed to send consent settings to service");
            return;
        }
        try {
            service.setConsent(tracker.owner.preferences.getPreferences().getString("dma_consent_settings", null));
            tracker.onServiceCallComplete();
        } catch (RemoteException e) {
            logger.error.logArg(e, "Failed to send consent settings to the service");
        }
    }
}
