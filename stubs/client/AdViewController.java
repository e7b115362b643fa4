// Stand-in for the Mobile Ads SDK's banner controller: loads from the service and shows the served creative.
package client;

import android.widget.ImageView;

import ads.AdContainer;

import adview.AdViewBase;

import app.measurement.task.MeasurementTask;

import wrappers.ObjectWrapper;

public final class AdViewController {
    private final AdViewBase view;
    private final AdContainer container;
    public String adUnitId;
    public AdLoadListener adListener = new EmptyAdListener();
    /** Set while the host activity is paused; the stand-in has no refresh for it to hold back. */
    public boolean paused;

    public AdViewController(AdViewBase view) {
        this.view = view;
        this.container = new AdContainer(view);
    }

    public void load(AdRequestData request) {
        if (adUnitId == null) {
            throw new IllegalStateException("The ad unit ID must be set before loadAd is called.");
        }
        AdClientRegistry.instance.mobileAdsService.loadBanner(adUnitId, AdRequestFactory.create(view.getContext(), request), this);
    }

    /** Replaces the shown creative with the served ad's image (MeasurementTask kind 9 adds it). */
    void show(ServedAd ad) {
        ImageView creative = new ImageView(view.getContext());
        creative.setImageDrawable(ad.media);
        container.frame.removeAllViews();
        new MeasurementTask(container, 9, ObjectWrapper.wrap(creative)).run();
        adListener.onAdLoaded();
    }

    public void destroy() {
        container.frame.removeAllViews();
    }
}
