// Stand-in for the Mobile Ads SDK's AdLoader.Builder factory.
package client;

import android.content.Context;

import internal.ServiceCallbacks;

public final class AdLoaderBuilderFactory {
    private final MobileAdsService service;
    private final String adUnitId;

    public AdLoaderBuilderFactory(MobileAdsService service, Context context, String adUnitId, ServiceCallbacks adapterSource) {
        this.service = service;
        this.adUnitId = adUnitId;
    }

    /** The stand-in has only the in-process service, so there is no remote builder to prefer. */
    public Object create(Context context, boolean preferRemote) {
        return new AdLoaderBuilder(service, adUnitId);
    }
}
