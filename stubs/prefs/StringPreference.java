// Stand-in for the measurement SDK's string-valued preference.
package prefs;

import measurement.PreferencesStore;

public final class StringPreference {
    private final PreferencesStore store;
    private final String key;

    public StringPreference(PreferencesStore store, String key) {
        this.store = store;
        this.key = key;
    }

    public String get() {
        return store.getPreferences().getString(key, null);
    }

    /** null removes the value. */
    public void set(String value) {
        store.getPreferences().edit().putString(key, value).apply();
    }
}
