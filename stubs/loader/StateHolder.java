// Stand-in for a library's value holder, also used as a state that is pending for a limited time.
package loader;

public class StateHolder {
    public Object value;
    /** When the state became pending (System.currentTimeMillis()); 0 when it is not. */
    public long pendingSince;
    public long lifetimeMillis;

    public StateHolder(Object value) {
        this.value = value;
    }

    public boolean isPending() {
        return pendingSince != 0L;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() - pendingSince > lifetimeMillis;
    }
}
