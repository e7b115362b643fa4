// Stand-in for the measurement SDK's delayed upload retry: a pending time (0 = nothing pending) and the work to run.
package measurement;

public final class UploadRetry {
    public long scheduledTime;
    private final Runnable action;

    public UploadRetry(Runnable action) {
        this.action = action;
    }

    public void execute() {
        action.run();
    }
}
