// Stand-in for the Mobile Ads SDK's NativeAd.OnNativeAdLoadedListener.
package internal;

public interface OnNativeAdLoadedListener {
    void onNativeAdLoaded(LoadedNativeAd nativeAd);
}
