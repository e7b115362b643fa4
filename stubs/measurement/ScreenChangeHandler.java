// Stand-in for the measurement SDK's service connection callbacks, which hand disconnects and failures to the tracker.
package measurement;

public final class ScreenChangeHandler {
    public final ScreenTracker tracker;

    public ScreenChangeHandler(ScreenTracker tracker) {
        this.tracker = tracker;
    }
}
