// Stand-in for a Mobile Ads SDK config flag: a key and its default value.
package internal;

public final class ConfigFlag {
    public final String key;
    public final Object defaultValue;

    public ConfigFlag(String key, Object defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
