// Stand-in for the measurement SDK's upload scheduler, which runs upload retries on the measurement worker.
package measurement;

import common.Preconditions;

public final class UploadScheduler {
    private final AppMeasurementContext context;

    public UploadScheduler(AppMeasurementContext context) {
        this.context = context;
    }

    public void checkReady() {
        Preconditions.checkState("Measurement not started", context.preferences.initCompleted.get());
    }

    public TaskExecutor getExecutor() {
        AppMeasurementContext.checkActive(context.executor);
        return context.executor;
    }
}
