// Stand-in for the Mobile Ads SDK's service-side AdLoader builder.
package client;

import android.os.RemoteException;

import internal.NativeAdCallbackAdapter;

public final class AdLoaderBuilder {
    private final MobileAdsService service;
    private final String adUnitId;
    private NativeAdCallbackAdapter nativeAdListener;
    private AdLoadListener adListener;

    public AdLoaderBuilder(MobileAdsService service, String adUnitId) {
        this.service = service;
        this.adUnitId = adUnitId;
    }

    public void addNativeAdListener(NativeAdCallbackAdapter listener) throws RemoteException {
        this.nativeAdListener = listener;
    }

    public void setAdListener(AdLoadListener listener) throws RemoteException {
        this.adListener = listener;
    }

    public AdLoader build() throws RemoteException {
        NativeAdCallbackAdapter nativeAdListener = this.nativeAdListener;
        AdLoadListener adListener = this.adListener;
        return request -> service.loadNativeAd(adUnitId, request, nativeAdListener, adListener);
    }
}
