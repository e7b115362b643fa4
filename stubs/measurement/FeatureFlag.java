// Stand-in for the measurement SDK's feature flag.
package measurement;

public final class FeatureFlag {
    private final Object defaultValue;

    public FeatureFlag(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    /** The override when one is given, else the flag's value (its default: no flags are fetched here). */
    public Object get(Object override) {
        return override != null ? override : defaultValue;
    }
}
