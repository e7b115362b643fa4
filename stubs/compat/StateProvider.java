// Stand-in for AppCompatActivity's "androidx:appcompat" saved-state provider.
package compat;

import android.os.Bundle;

import savedstate.StateRegistry;

public final class StateProvider implements StateRegistry.Provider {
    public StateProvider(CompatActivity activity) {
    }

    /** The appcompat delegate saves only a local night mode, which this app never sets. */
    @Override
    public Bundle saveState() {
        return new Bundle();
    }
}
