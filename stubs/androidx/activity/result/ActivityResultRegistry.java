// Stand-in for AndroidX's activity result registry, for permission requests.
package androidx.activity.result;

import android.app.Activity;

import androidx.activity.result.contract.ActivityResultContracts.RequestPermission;

import java.util.HashMap;
import java.util.Map;

public final class ActivityResultRegistry {
    private final Activity activity;
    private final Map<String, Integer> requestCodes = new HashMap<>();
    private final Map<Integer, ActivityResultLauncher> launchers = new HashMap<>();
    // Codes start above the 16 bits left to the activity's own requests, as in AndroidX.
    private int nextRequestCode = 0x10000;

    public ActivityResultRegistry(Activity activity) {
        this.activity = activity;
    }

    /** A key keeps its request code; the owner's lifecycle is the activity's own here. */
    public ActivityResultLauncher register(String key, Object owner, RequestPermission contract, ActivityResultCallback callback) {
        int requestCode = requestCodes.computeIfAbsent(key, unused -> nextRequestCode++);
        ActivityResultLauncher launcher = new ActivityResultLauncher(this, requestCode, contract, callback);
        launchers.put(requestCode, launcher);
        return launcher;
    }

    void onLaunch(ActivityResultLauncher launcher, Object input) {
        Boolean synchronousResult = launcher.contract.getSynchronousResult(activity, input);
        if (synchronousResult != null) {
            // Called inline here; AndroidX posts a synchronous result to the main thread.
            launcher.callback.onActivityResult(synchronousResult);
            return;
        }
        activity.requestPermissions(launcher.contract.createRequest(input), launcher.requestCode);
    }

    /** A result for a code that nothing registered is dropped. */
    public void dispatchResult(int requestCode, int[] grantResults) {
        ActivityResultLauncher launcher = launchers.get(requestCode);
        if (launcher != null) {
            launcher.callback.onActivityResult(launcher.contract.parseResult(grantResults));
        }
    }
}
