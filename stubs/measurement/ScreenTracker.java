// Stand-in for the measurement SDK's service connection and screen tracker.
package measurement;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.RemoteException;

import java.util.EnumMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicReference;

public class ScreenTracker extends MeasurementComponent {
    public MeasurementService service;
    /** Made on the first delayed reconnect (kind 27). */
    public ScheduledExecutorService reconnectExecutor;
    /** The bound service's API version: 2 takes consent directly, 1 only inside an app record. */
    public int serviceVersion = 2;
    /** Calls the service completed; a call that threw is not counted. */
    public int completedServiceCalls;

    public ScreenTracker(AppMeasurementContext owner) {
        super(owner);
    }

    /** Drops the service; work sent later waits for the next connection. */
    public void disconnect() {
        checkOnWorkerThread();
        checkRegistered();
        service = null;
    }

    public boolean supportsDirectConsent() {
        return serviceVersion >= 2;
    }

    public boolean canSendConsent() {
        return serviceVersion >= 1;
    }

    /** The app record sent to the service, with the app instance id only when asked for. */
    public ClientRecord buildClientRecord(boolean withAppInstanceId) {
        AppIdentity identity = owner.getAppIdentity();
        return new ClientRecord(identity.getGoogleAppId(), identity.packageName,
                withAppInstanceId ? owner.consent.appInstanceId.get() : null,
                owner.preferences.getPreferences().getString("dma_consent_settings", null));
    }

    /** Runs the work once a service is bound, binding one first when there is none. */
    public void runWhenConnected(Runnable work) {
        connectToService();
        work.run();
    }

    /** Binds the (in-process) measurement service if none is bound. */
    public void connectToService() {
        checkOnWorkerThread();
        if (service == null) {
            service = new MeasurementService();
        }
    }

    public void onServiceCallComplete() {
        completedServiceCalls++;
    }

    /** One call on the service; with no bound service, or when the call throws, only an error is logged. */
    void callService(String sent, ServiceCall call) {
        if (service == null) {
            owner.logger.error.log("Failed to send " + sent + " to service");
            return;
        }
        try {
            call.run(service);
            onServiceCallComplete();
        } catch (RemoteException e) {
            owner.logger.error.logArg(e, "Failed to send " + sent + " to the service");
        }
    }

    interface ServiceCall {
        void run(MeasurementService service) throws RemoteException;
    }

    /** The service went away; work sent later connects again. */
    public void handleDisconnect(ComponentName name) {
        checkOnWorkerThread();
        if (service != null) {
            service = null;
            owner.logger.verbose.logArg(name, "Disconnected from device MeasurementService");
        }
    }

    public void reconnectIfNeeded() {
        checkOnWorkerThread();
        checkRegistered();
        connectToService();
    }

    /** The app instance id goes into result once the service is connected. */
    public void requestAppInstanceId(AtomicReference<String> result) {
        checkOnWorkerThread();
        checkRegistered();
        runWhenConnected(() -> result.set(owner.consent.appInstanceId.get()));
    }

    /** Sends the stored consent bundle ("ad_storage": "granted", ...) to the service as a consent string. */
    public void sendConsentBundle(Bundle bundle) {
        checkOnWorkerThread();
        checkRegistered();
        EnumMap<ConsentType, ConsentStatus> statuses = new EnumMap<>(ConsentType.class);
        for (ConsentType type : ConsentType.values()) {
            statuses.put(type, ConsentStatus.fromString(bundle.getString(type.key)));
        }
        String consent = new ConsentSettingsHelper(statuses, 100).serialize();
        runWhenConnected(() -> callService("consent settings", service -> service.setConsent(consent)));
    }
}
