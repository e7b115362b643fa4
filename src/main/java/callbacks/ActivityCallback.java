package callbacks;

import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;

import com.evvera.developeroptions.MainActivity;
import com.google.android.gms.ads.nativead.NativeAdView;

import databinding.AdLayoutBinding;

import internal.LoadedNativeAd;
import internal.OnNativeAdLoadedListener;

/** The notification permission's result callback and the native ad's loaded listener. */
public final class ActivityCallback implements ActivityResultCallback<Boolean>, OnNativeAdLoadedListener {
    private final MainActivity activity;

    public ActivityCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        // The answer is only logged, and nothing else in this activity depends on it.
        Log.d(activity.tag, granted ? "Notification permission granted" : "Notification permission denied");
    }

    /**
     * Keeps the ad (destroying the one it replaces), shows it and hides the banner. An ad that arrives after the
     * activity is destroyed is destroyed at once, since nothing would release it later.
     */
    @Override
    public void onNativeAdLoaded(LoadedNativeAd nativeAd) {
        if (activity.isDestroyed()) {
            nativeAd.destroy();
            return;
        }
        // The ad being replaced is destroyed here because the field owns exactly one ad, and
        // onDestroy releases only the one it holds.
        if (activity.nativeAd != null) {
            activity.nativeAd.destroy();
        }
        activity.nativeAd = nativeAd;
        AdLayoutBinding binding = activity.binding;
        // The views are filled before they are made visible, so the ad never appears empty.
        MainActivity.populateNativeAdView(nativeAd, binding.nativeAdView);
        binding.tvAdLabelNative.setVisibility(View.VISIBLE);
        binding.adMediaContainer.setVisibility(View.VISIBLE);
        binding.nativeAdView.setVisibility(View.VISIBLE);
        // The banner is hidden so that only one ad surface is visible.
        binding.bannerAdView.setVisibility(View.GONE);
    }
}
