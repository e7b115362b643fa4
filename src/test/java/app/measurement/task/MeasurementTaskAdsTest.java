/*
 * Checks that a kind 7 task, which loads a request into a banner with no ad unit set, reports the
 * resulting error in the log instead of throwing from run.
 */
package app.measurement.task;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import adview.AdRequestWrapper;

import client.AdRequestData;
import client.RequestBuilder;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MeasurementTaskAdsTest {
    @Test
    public void kind7ReportsTheIllegalStateInsteadOfThrowing() {
        Context context = RuntimeEnvironment.getApplication();
        // A banner without an ad unit can't load: the error is reported, not thrown.
        new MeasurementTask(new AdView(context, null), 7, new AdRequestWrapper(new AdRequestData(new RequestBuilder()))).run();
        // The IllegalStateException must be attached to the "Ads" log entry as its throwable, not
        // just named in the text.
        assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(item -> item.msg.startsWith("Error in BaseAdView.loadAd")
                && item.throwable instanceof IllegalStateException));
    }
}
