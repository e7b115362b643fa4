// Stand-in for the measurement SDK's long-valued preference (first open time, session id).
package measurement;

public class FirstOpenStore {
    private final PreferencesStore store;
    private final String key;
    private final long defaultValue;

    public FirstOpenStore(PreferencesStore store, String key, long defaultValue) {
        this.store = store;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public long get() {
        return store.getPreferences().getLong(key, defaultValue);
    }

    public void set(long value) {
        store.getPreferences().edit().putLong(key, value).apply();
    }
}
