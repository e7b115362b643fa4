// Stand-in for the Mobile Ads service: a plain service with no ads of its own.
package client;

import android.os.Bundle;
import android.os.RemoteException;

import internal.NativeAdCallbackAdapter;
import internal.ServiceCallbacks;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import util.TaskExecutors;

/**
 * Serves only the ads a caller queued for an ad unit (with {@link #queueAd}), in order, and answers no fill
 * (error code 3) when none is queued. Answers reach the caller on the main thread.
 */
public final class MobileAdsService {
    public static final int ERROR_CODE_NO_FILL = 3;
    private static final Map<String, ArrayDeque<ServedAd>> queuedAds = new HashMap<>();
    private SettingsListener initializationListener;
    private ServiceCallbacks adapterSource;
    private volatile Map<String, String> adapterStatus = Collections.emptyMap();

    /** Queues {@code ad} for the next native (or, with {@code banner}, banner) request for {@code adUnitId}. */
    public static synchronized void queueAd(String adUnitId, boolean banner, ServedAd ad) {
        queuedAds.computeIfAbsent((banner ? "banner/" : "native/") + adUnitId, key -> new ArrayDeque<>()).add(ad);
    }

    private static synchronized ServedAd nextAd(String adUnitId, boolean banner) {
        ArrayDeque<ServedAd> queue = queuedAds.get((banner ? "banner/" : "native/") + adUnitId);
        return queue == null ? null : queue.poll();
    }

    public void setInitializationListener(SettingsListener listener) throws RemoteException {
        this.initializationListener = listener;
    }

    /** The source the service would ask for mediation adapters; the stand-in has none. */
    public void setAdapterSource(ServiceCallbacks adapterSource) throws RemoteException {
        this.adapterSource = adapterSource;
    }

    /** Initializes the service (it has no adapters to start) and reports its own state as ready. */
    public void initialize() throws RemoteException {
        adapterStatus = Collections.singletonMap(MobileAdsService.class.getName(), "READY");
        initializationListener.onInitialized(adapterStatus);
    }

    public Map<String, String> getAdapterStatus() {
        return adapterStatus;
    }

    /** The stand-in serves by ad unit alone; the request's contents do not change what it serves. */
    void loadNativeAd(String adUnitId, Bundle request, NativeAdCallbackAdapter nativeAdListener, AdLoadListener adListener) {
        ServedAd ad = nextAd(adUnitId, false);
        TaskExecutors.mainThread.execute(() -> {
            if (ad == null) {
                adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            } else {
                nativeAdListener.onAdServed(ad);
            }
        });
    }

    void loadBanner(String adUnitId, Bundle request, AdViewController controller) {
        ServedAd ad = nextAd(adUnitId, true);
        TaskExecutors.mainThread.execute(() -> {
            if (ad == null) {
                controller.adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            } else {
                controller.show(ad);
            }
        });
    }
}
