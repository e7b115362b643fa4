// Stand-in for AndroidX's saved-state registry.
package savedstate;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public final class StateRegistry {
    private static final String STATE_KEY = "androidx.lifecycle.BundlableSavedStateRegistry.key";
    private final Map<String, Provider> providers = new LinkedHashMap<>();
    private Bundle restoredState;

    public interface Provider {
        Bundle saveState();
    }

    public void registerProvider(String key, Provider provider) {
        // A second provider under the same key replaces the first here, where AndroidX throws
        // instead.
        providers.put(key, provider);
    }

    /** Hands back the state saved under key once; later calls get null. */
    public Bundle consumeRestoredState(String key) {
        if (restoredState == null) {
            return null;
        }
        Bundle state = restoredState.getBundle(key);
        restoredState.remove(key);
        return state;
    }

    public void performRestore(Bundle savedInstanceState) {
        restoredState = savedInstanceState != null ? savedInstanceState.getBundle(STATE_KEY) : null;
    }

    /** State restored but not yet consumed is kept, so it survives another save. */
    public void performSave(Bundle outState) {
        Bundle state = new Bundle();
        if (restoredState != null) {
            state.putAll(restoredState);
        }
        for (Map.Entry<String, Provider> entry : providers.entrySet()) {
            state.putBundle(entry.getKey(), entry.getValue().saveState());
        }
        outState.putBundle(STATE_KEY, state);
    }
}
