// Stand-in for AndroidX's activity result launcher.
package androidx.activity.result;

import androidx.fragment.app.G_2;

public final class ActivityResultLauncher {
    final ActivityResultRegistry registry;
    final int requestCode;
    final G_2 contract;
    final ActivityResultCallback callback;

    ActivityResultLauncher(ActivityResultRegistry registry, int requestCode, G_2 contract, ActivityResultCallback callback) {
        this.registry = registry;
        this.requestCode = requestCode;
        this.contract = contract;
        this.callback = callback;
    }

    public void launch(Object input) {
        registry.onLaunch(this, input);
    }
}
