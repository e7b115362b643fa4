// Stand-in for the measurement SDK's consent update sent straight to the measurement service.
package measurement;

public final class ConsentUpdateTask implements Runnable {
    private final ScreenTracker tracker;

    /** Which consent is sent; 1 is the DMA consent, the only one sent this way. */
    public ConsentUpdateTask(ScreenTracker tracker, int consentKind) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        String dmaConsent = tracker.owner.preferences.getPreferences().getString("dma_consent_settings", null);
        tracker.callService("consent settings", service -> service.setConsent(dmaConsent));
    }
}
