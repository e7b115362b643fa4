package callbacks;

import android.util.Log;
import android.view.View;

import adview.AdRequestWrapper;

import client.AdLoadListener;
import client.AdRequestData;
import client.RequestBuilder;

import com.evvera.developeroptions.MainActivity;
import com.google.android.gms.ads.AdView;

import databinding.AdLayoutBinding;

/** Kind 1 hears the native ad load and falls back to the banner; kind 0 hears the banner load. */
public final class AdListenerCallback implements AdLoadListener {
    private final MainActivity activity;
    /**
     * 0 means banner and 1 means native. Any value other than 0 takes the native path.
     */
    private final int kind;

    public AdListenerCallback(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAdLoaded() {
        // The native load's success is handled by ActivityCallback instead, so kind 1 does nothing
        // here.
        if (kind == 0) {
            activity.binding.tvAdLabelBanner.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        if (kind == 0) {
            Log.w(activity.tag, "Banner ad failed to load, error code " + errorCode);
            return;
        }
        // A destroyed activity's banner is already released, so no banner is loaded into it.
        if (activity.isDestroyed()) {
            return;
        }
        Log.w(activity.tag, "Native ad failed to load, error code " + errorCode + "; loading the banner");
        AdLayoutBinding binding = activity.binding;
        AdView bannerAdView = binding.bannerAdView;
        // The container is shown before the load so the banner has room when it arrives.
        binding.adMediaContainer.setVisibility(View.VISIBLE);
        bannerAdView.setVisibility(View.VISIBLE);
        // The layout names no banner ad unit, so the banner uses the app's one ad unit.
        bannerAdView.setAdUnitId(activity.nativeAdUnitId);
        // Kind 0 makes a failed banner load only log, so the fallback never starts another
        // fallback.
        bannerAdView.setAdListener(new AdListenerCallback(activity, 0));
        bannerAdView.loadAd(new AdRequestWrapper(new AdRequestData(new RequestBuilder())));
    }
}
