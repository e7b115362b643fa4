// Stand-in for AndroidX's activity result launcher.
package androidx.activity.result;

import androidx.activity.result.contract.ActivityResultContracts.RequestPermission;

/**
 * Lacks the unregister method the AndroidX launcher has.
 */
public final class ActivityResultLauncher {
    final ActivityResultRegistry registry;
    final int requestCode;
    final RequestPermission contract;
    final ActivityResultCallback callback;

    ActivityResultLauncher(ActivityResultRegistry registry, int requestCode, RequestPermission contract, ActivityResultCallback callback) {
        this.registry = registry;
        this.requestCode = requestCode;
        this.contract = contract;
        this.callback = callback;
    }

    public void launch(Object input) {
        registry.onLaunch(this, input);
    }
}
