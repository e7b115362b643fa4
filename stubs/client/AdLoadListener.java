// Stand-in for the Mobile Ads SDK's AdListener: hears whether an ad load succeeded.
package client;

public interface AdLoadListener {
    void onAdLoaded();

    void onAdFailedToLoad(int errorCode);
}
