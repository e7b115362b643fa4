// Stand-in for AppCompatActivity's context-available listener.
package compat;

import android.content.Context;

public final class ContextListener {
    private final CompatActivity activity;

    public ContextListener(CompatActivity activity) {
        this.activity = activity;
    }

    /** The appcompat delegate takes back its saved state, so it is not saved again. */
    public void onContextAvailable(Context context) {
        activity.stateController.registry.consumeRestoredState("androidx:appcompat");
    }
}
