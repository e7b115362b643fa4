// Stand-in for the measurement SDK's feature flag.
package measurement;

public final class FeatureFlag {
    private final Object defaultValue;

    public FeatureFlag(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    /** The flag's value: its default, since no flags are fetched here; every caller passes null. */
    public Object get(Object override) {
        return defaultValue;
    }
}
