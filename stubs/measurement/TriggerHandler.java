// Stand-in for the measurement service's binder side, which hands trigger registrations to its event manager.
package measurement;

public final class TriggerHandler {
    public final EventManager eventManager;

    public TriggerHandler(EventManager eventManager) {
        this.eventManager = eventManager;
    }
}
