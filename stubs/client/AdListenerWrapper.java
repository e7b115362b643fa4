// Stand-in for the Mobile Ads SDK's AdListener adapter: passes the service's answers on to the app's listener.
package client;

public final class AdListenerWrapper implements AdLoadListener {
    private final AdLoadListener listener;

    public AdListenerWrapper(AdLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdLoaded() {
        listener.onAdLoaded();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        listener.onAdFailedToLoad(errorCode);
    }
}
