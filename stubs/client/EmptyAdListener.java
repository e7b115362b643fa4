// Stand-in for the Mobile Ads SDK's no-op AdListener.
package client;

public final class EmptyAdListener implements AdLoadListener {
    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
