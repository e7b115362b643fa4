// Stand-in for a Mobile Ads SDK config flag and its default value.
package internal;

public final class ConfigFlag {
    public final Object defaultValue;

    /** The key names the flag in the service's configuration; the stand-in has none to look it up in. */
    public ConfigFlag(String key, Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
