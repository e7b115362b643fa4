// Stand-in for the measurement SDK's receiver of trigger and batch broadcasts.
package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import measurement.AppMeasurementContext;

public final class AppReceiver extends BroadcastReceiver {
    private final AppMeasurementContext measurementContext;

    public AppReceiver(AppMeasurementContext measurementContext) {
        this.measurementContext = measurementContext;
    }

    /** New trigger URIs start a fetch; new batches start the upload job. */
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        measurementContext.logger.debug.logArg(action, "App receiver called with action");
        measurementContext.executor.post(() -> {
            if ("com.google.android.gms.measurement.TRIGGERS_AVAILABLE".equals(action)
                    && measurementContext.consent.triggerFetchTask != null) {
                measurementContext.consent.triggerFetchTask.run();
            } else if ("com.google.android.gms.measurement.BATCHES_AVAILABLE".equals(action)
                    && measurementContext.jobScheduler.getSchedulingMode() == 2) {
                measurementContext.jobScheduler.scheduleIn(0L);
            }
        });
    }
}
