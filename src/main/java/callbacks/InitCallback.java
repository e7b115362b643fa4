/*
 * Waits for Mobile Ads initialization, logs the reported status map under the activity's tag, and
 * only then asks the activity to load its native ad.
 */
package callbacks;

import android.util.Log;

import client.OnInitializationCompleteListener;

import com.evvera.developeroptions.MainActivity;

import java.util.Map;

/** Loads the native ad once Mobile Ads initialization completes. */
public final class InitCallback implements OnInitializationCompleteListener {
    private final MainActivity activity;

    public InitCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Map<String, String> status) {
        Log.d(activity.tag, "Mobile Ads initialized: " + status);
        activity.loadNativeAd();
    }
}
