// Stand-in for the Mobile Ads SDK's BaseAdView: a frame that loads and shows banner ads.
package adview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.measurement.task.MeasurementTask;

import client.AdLoadListener;
import client.AdViewController;
import client.ConfigRegistry;

import internal.AdsSettings;
import internal.Flags;

import util.TaskExecutors;

public class AdViewBase extends FrameLayout {
    public final AdViewController controller;

    public AdViewBase(Context context, AttributeSet attributes) {
        super(context, attributes);
        controller = new AdViewController(this);
    }

    /**
     * Overwrites the id on every call, unlike the SDK's AdView, which throws IllegalStateException
     * if the id is set twice.
     */
    public void setAdUnitId(String adUnitId) {
        controller.adUnitId = adUnitId;
    }

    public void setAdListener(AdLoadListener listener) {
        controller.adListener = listener;
    }

    /** Loads on the loader executor (MeasurementTask kind 7) when both background-load flags are on. */
    public void loadAd(AdRequestWrapper adRequest) {
        AdsSettings.initialize(getContext());
        if (Flags.backgroundLoad.get() && (Boolean) ConfigRegistry.instance.flagValues.get(AdsSettings.backgroundLoadFlag)) {
            TaskExecutors.loaderExecutor.execute(new MeasurementTask(this, 7, adRequest));
            return;
        }
        controller.load(adRequest.request);
    }

    public void pause() {
        controller.paused = true;
    }

    public void resume() {
        controller.paused = false;
    }

    public void destroy() {
        controller.destroy();
    }
}
