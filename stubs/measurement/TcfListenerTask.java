// Stand-in for the measurement SDK's consent tasks: kind 2 re-reads TCF data, kind 0 registers the trigger URIs waiting.
package measurement;

public class TcfListenerTask implements Runnable {
    private final AppMeasurementConsent consent;
    private final AppMeasurementContext context;
    private final int kind;

    public TcfListenerTask(AppMeasurementConsent consent, AppMeasurementContext context, int kind) {
        this.consent = consent;
        this.context = context;
        this.kind = kind;
    }

    /** Runs this task on the worker after the delay. */
    public void schedule(long delayMillis) {
        context.executor.postDelayed(this, delayMillis);
    }

    @Override
    public void run() {
        if (kind == 2) {
            consent.refreshTcfData();
        } else {
            consent.processNextTriggerUri();
        }
    }
}
