// Stand-in for the measurement SDK's feature flags.
package measurement;

public final class FeatureFlags {
    /** Milliseconds to wait before reconnecting to the service after error 7777. */
    public static final FeatureFlag reconnectDelay = new FeatureFlag(500L);
    /** The session timer's interval in milliseconds. */
    public static final FeatureFlag sessionInterval = new FeatureFlag(1800000L);
    /** Seconds after boot before trigger URIs are fetched. */
    public static final FeatureFlag bootDelaySeconds = new FeatureFlag(30);
    public static final FeatureFlag triggerUriFetch = new FeatureFlag(false);
    /** Milliseconds until the upload job runs. */
    public static final FeatureFlag jobDelay = new FeatureFlag(60000L);

    private FeatureFlags() {
    }
}
