// Stand-in for the Mobile Ads SDK's native ad listener adapter: turns a served ad into a LoadedNativeAd.
package internal;

import client.ServedAd;

public final class NativeAdCallbackAdapter {
    private final OnNativeAdLoadedListener listener;

    /** Kind 1 is the unified native ad, the only kind the app asks for. */
    public NativeAdCallbackAdapter(int kind, OnNativeAdLoadedListener listener) {
        this.listener = listener;
    }

    public void onAdServed(ServedAd ad) {
        listener.onNativeAdLoaded(new LoadedNativeAd(ad));
    }
}
