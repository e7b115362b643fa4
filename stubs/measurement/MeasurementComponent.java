// Stand-in for the measurement SDK's component base class.
package measurement;

/** A part of the measurement context: counted when built, initialized once, used on the worker thread. */
public abstract class MeasurementComponent {
    public final AppMeasurementContext owner;
    public boolean initialized;

    protected MeasurementComponent(AppMeasurementContext owner) {
        this.owner = owner;
        owner.componentCount++;
    }

    /** Components that finish their set-up in the start-up task itself return true and are only checked here. */
    protected boolean initializesItself() {
        return false;
    }

    public void initializeComponent() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        if (!initializesItself()) {
            owner.initializedComponents.incrementAndGet();
            initialized = true;
        }
    }

    public void checkOnWorkerThread() {
        owner.executor.checkOnWorkerThread();
    }

    public void checkRegistered() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }
}
