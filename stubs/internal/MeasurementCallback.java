// Stand-in for the measurement SDK's trigger registration callback; it also serves as the event interceptor type.
package internal;

import measurement.AppMeasurementConsent;
import measurement.TriggerUri;

public class MeasurementCallback {
    /** The AppMeasurementConsent that started the registration. */
    public final Object host;
    /** The TriggerUri being registered. */
    public final Object item;

    public MeasurementCallback(Object host, Object item) {
        this.host = host;
        this.item = item;
    }

    /** Stores the URI's timestamp for its source, so it and older URIs from that source are not queued again. */
    public void markDone() {
        TriggerUri triggerUri = (TriggerUri) item;
        ((AppMeasurementConsent) host).owner.preferences.setTriggerTimestamp(triggerUri.source, triggerUri.timestamp);
    }

    /** Logs the failure and puts the URI back at the head of the queue; it is tried again on the next processing. */
    public void onFailure(Throwable failure) {
        AppMeasurementConsent consent = (AppMeasurementConsent) host;
        consent.checkOnWorkerThread();
        consent.owner.logger.error.logArg(failure, "registerTriggerAsync failed with throwable");
        consent.registrationInFlight = false;
        consent.registrationStatus = 2;
        consent.getPendingTriggerUris().addFirst((TriggerUri) item);
    }
}
