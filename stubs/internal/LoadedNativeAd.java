// Stand-in for the Mobile Ads SDK's native ad: headline, body and media are read through its remote.
package internal;

import android.os.RemoteException;

import client.ServedAd;

import util.AdLogger;

public final class LoadedNativeAd {
    public final NativeAdProxy remote;
    public final ImageHolder icon;
    private final String callToAction;
    private final String price;
    private final String store;
    private final Double starRating;
    private final String advertiser;

    public LoadedNativeAd(ServedAd ad) {
        this.remote = new NativeAdProxy(ad);
        this.icon = ad.icon == null ? null : new ImageHolder(ad.icon);
        this.callToAction = ad.callToAction;
        this.price = ad.price;
        this.store = ad.store;
        this.starRating = ad.starRating;
        this.advertiser = ad.advertiser;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getPrice() {
        return price;
    }

    public String getStore() {
        return store;
    }

    public Double getStarRating() {
        return starRating;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    /** Releases the served ad; its remote answers no call after this. */
    public void destroy() {
        try {
            remote.transactAndReadException(remote.obtainAndWriteInterfaceToken(), ServedAd.CALL_DESTROY).recycle();
        } catch (RemoteException e) {
            AdLogger.error("Failed to destroy native ad.", e);
        }
    }
}
