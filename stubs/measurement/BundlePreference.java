// Stand-in for the measurement SDK's bundle-valued preference, stored as a JSON object of strings.
package measurement;

import android.os.Bundle;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class BundlePreference {
    private final PreferencesStore store;
    private final String key;

    public BundlePreference(PreferencesStore store, String key) {
        this.store = store;
        this.key = key;
    }

    /** The stored bundle; empty when nothing (or nothing readable) is stored. */
    public Bundle getValue() {
        Bundle bundle = new Bundle();
        String json = store.getPreferences().getString(key, null);
        if (json != null) {
            try {
                JSONObject object = new JSONObject(json);
                for (Iterator<String> names = object.keys(); names.hasNext(); ) {
                    String name = names.next();
                    bundle.putString(name, object.getString(name));
                }
            } catch (JSONException e) {
                store.owner.logger.error.logArg(e, "Error loading bundle from preferences");
            }
        }
        return bundle;
    }
}
