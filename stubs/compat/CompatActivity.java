// Stand-in for AndroidX's AppCompatActivity and ComponentActivity.
package compat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.activity.result.ActivityResultRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import savedstate.StateRegistry;

public class CompatActivity extends Activity {
    public final StateController stateController = new StateController();
    public final ActivityResultRegistry resultRegistry = new ActivityResultRegistry(this);
    public final AtomicInteger requestCodeCounter = new AtomicInteger();
    private final List<ContextListener> contextListeners = new ArrayList<>();
    private Context availableContext;

    public static final class StateController {
        public final StateRegistry registry = new StateRegistry();
    }

    /** A listener added after the context is available runs at once. */
    public void addContextListener(ContextListener listener) {
        contextListeners.add(listener);
        if (availableContext != null) {
            listener.onContextAvailable(availableContext);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        stateController.registry.performRestore(savedInstanceState);
        availableContext = this;
        for (ContextListener listener : contextListeners) {
            listener.onContextAvailable(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        stateController.registry.performSave(outState);
    }

    /**
     * Only the grant results reach the result registry here; AndroidX's ComponentActivity also
     * passes the permission names.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        resultRegistry.dispatchResult(requestCode, grantResults);
    }
}
