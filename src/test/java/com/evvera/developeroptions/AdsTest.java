/*
 * Robolectric tests of MainActivity's ad flow. Ads are queued per ad unit with
 * MobileAdsService.queueAd, where the boolean picks banner or native. The activity is then
 * started, and settle drains both TaskExecutors and the main looper so that initialization,
 * loading and binding finish before the asserts. MobileAdsSettingManager is one process-wide
 * instance, and Flags and ConfigRegistry values are static. switchFlagsOff therefore resets them
 * after every test, and uninitialize clears the initialized state where a test needs a fresh
 * initialization. A background path turns on only when both the Flags switch and its
 * ConfigRegistry entry are set.
 */
package com.evvera.developeroptions;

import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.DeadObjectException;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import client.ConfigRegistry;
import client.MobileAdsService;
import client.MobileAdsSettingManager;
import client.ServedAd;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.MediaView;

import internal.AdsSettings;
import internal.Flags;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import util.TaskExecutors;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * One instance is shared by every test in the JVM, so its state carries over from test to
     * test.
     */
    private static final MobileAdsSettingManager manager = MobileAdsSettingManager.getInstance();

    @After
    public void switchFlagsOff() {
        // Each background switch has two halves, the AtomicBoolean and the registry entry;
        // AdViewBase.loadAd, for example, reads both. Both halves are reset here.
        Flags.backgroundLoad.set(false);
        Flags.backgroundInit.set(false);
        Flags.executorInit.set(false);
        ConfigRegistry.instance.flagValues.put(AdsSettings.backgroundLoadFlag, false);
        ConfigRegistry.instance.flagValues.put(AdsSettings.backgroundInitFlag, false);
    }

    @Test
    public void firstCreateInitializesOnTheCallingThreadThenLoadsTheNativeAd() throws Exception {
        // Without this reset, an initialization left over from an earlier test would make onCreate
        // report "already initialized".
        uninitialize();
        MainActivity activity = start(ad("Headline"), null).get();
        settle();
        assertTrue(activity.mobileAdsInitStarted.get());
        assertTrue(manager.initialized);
        // With every background flag off, initialization runs on the thread that calls onCreate.
        assertTrue(logged("Ads", "Initializing on calling thread"));
        assertEquals("Headline", text(activity, R.id.ad_headline));
    }

    @Test
    public void backgroundInitializationAnswersEveryWaitingActivity() throws Exception {
        // Index 0 turns on backgroundInit and holds backgroundExecutor; index 1 turns on
        // executorInit and holds loaderExecutor.
        AtomicBoolean[] flags = {Flags.backgroundInit, Flags.executorInit};
        ExecutorService[] executors = {TaskExecutors.backgroundExecutor, TaskExecutors.loaderExecutor};
        ConfigRegistry.instance.flagValues.put(AdsSettings.backgroundInitFlag, true);
        for (int index = 0; index < 2; index++) {
            flags[index].set(true);
            uninitialize();
            CountDownLatch hold = new CountDownLatch(1);
            // The latch task occupies the executor, so initialization is still pending when both
            // activities have started. The asserts on initializing and listeners depend on this.
            executors[index].submit(() -> hold.await(10, TimeUnit.SECONDS));
            MainActivity first = start(ad("First"), null).get();
            MainActivity second = start(ad("Second"), null).get();
            // Both wait on the held executor; the second joined the first's initialization.
            assertTrue(manager.initializing);
            // There is one listener per waiting activity. The second create joined the running
            // initialization instead of starting another.
            assertEquals(2, manager.listeners.size());
            hold.countDown();
            settle();
            assertTrue(manager.initialized);
            assertEquals("First", text(first, R.id.ad_headline));
            assertEquals("Second", text(second, R.id.ad_headline));
            // Turning the flag off again keeps the next index to its own flag.
            flags[index].set(false);
        }
    }

    @Test
    public void servedNativeAdFillsTheNativeViewAndReplacesTheKeptOne() throws Exception {
        // Both halves of the background-load switch are set, so loads go to the loader executor.
        Flags.backgroundLoad.set(true);
        ConfigRegistry.instance.flagValues.put(AdsSettings.backgroundLoadFlag, true);
        ServedAd first = ad("Headline");
        first.callToAction = "Install";
        first.price = "Free";
        first.store = "Store";
        first.starRating = 4.5;
        first.advertiser = "Advertiser";
        // The colors are arbitrary. The asserts check that these same Drawable objects reach the
        // views.
        first.icon = new ColorDrawable(0xff0000ff);
        first.media = new ColorDrawable(0xff00ff00);
        ActivityController<MainActivity> controller = start(first, null);
        MainActivity activity = controller.get();
        settle();
        assertEquals("Headline", text(activity, R.id.ad_headline));
        assertEquals("Headline body", text(activity, R.id.ad_body));
        assertEquals("Install", text(activity, R.id.ad_call_to_action));
        assertEquals("Free", text(activity, R.id.ad_price));
        assertEquals("Store", text(activity, R.id.ad_store));
        assertEquals("Advertiser", text(activity, R.id.ad_advertiser));
        // 4.5 is exact as a float, so a delta of 0 is enough.
        assertEquals(4.5f, ((RatingBar) activity.findViewById(R.id.ad_stars)).getRating(), 0f);
        assertSame(first.icon, ((ImageView) activity.findViewById(R.id.ad_app_icon)).getDrawable());
        // The media drawable is shown by an ImageView that is the first child of the MediaView.
        assertSame(first.media, ((ImageView) ((MediaView) activity.findViewById(R.id.ad_media)).getChildAt(0)).getDrawable());
        assertEquals(VISIBLE, activity.binding.tvAdLabelNative.getVisibility());
        assertEquals(VISIBLE, activity.binding.adMediaContainer.getVisibility());
        assertEquals(VISIBLE, activity.binding.nativeAdView.getVisibility());
        // When the native ad fills, the banner stays GONE.
        assertEquals(GONE, activity.binding.bannerAdView.getVisibility());
        // A second ad without optional assets replaces and destroys the kept one.
        ServedAd second = ad("Second");
        // false queues the ad as a native ad under the same unit id.
        MobileAdsService.queueAd(activity.nativeAdUnitId, false, second);
        activity.loadNativeAd();
        settle();
        assertTrue(first.destroyed);
        // The second ad has no icon, so the icon view is cleared, not left showing the first ad's
        // drawable.
        assertNull(((ImageView) activity.findViewById(R.id.ad_app_icon)).getDrawable());
        for (int id : new int[] {R.id.ad_call_to_action, R.id.ad_price, R.id.ad_store, R.id.ad_stars, R.id.ad_advertiser}) {
            // Missing optional assets hide their views as INVISIBLE, not GONE.
            assertEquals(INVISIBLE, activity.findViewById(id).getVisibility());
        }
        // Destroying the activity destroys the ad it still holds.
        controller.pause().stop().destroy();
        assertTrue(second.destroyed);
    }

    @Test
    public void noFillFallsBackToTheBannerThatFollowsTheLifecycle() throws Exception {
        Flags.backgroundLoad.set(true);
        ConfigRegistry.instance.flagValues.put(AdsSettings.backgroundLoadFlag, true);
        // No native ad is queued, so the native request fails with code 3 and the activity falls
        // back to the banner queued for the same unit.
        ServedAd banner = new ServedAd();
        banner.media = new ColorDrawable(0xffff0000);
        ActivityController<MainActivity> controller = start(null, banner);
        MainActivity activity = controller.get();
        settle();
        assertTrue(logged(activity.tag, "Native ad failed to load, error code 3; loading the banner"));
        // binding.bannerAdView is cast to AdView to reach its controller.
        AdView bannerAdView = (AdView) activity.binding.bannerAdView;
        assertEquals(VISIBLE, activity.binding.adMediaContainer.getVisibility());
        assertEquals(VISIBLE, bannerAdView.getVisibility());
        assertEquals(VISIBLE, activity.binding.tvAdLabelBanner.getVisibility());
        assertSame(banner.media, ((ImageView) bannerAdView.getChildAt(0)).getDrawable());
        controller.pause();
        // The activity's pause and resume reach the banner's controller.
        assertTrue(bannerAdView.controller.paused);
        controller.resume();
        assertFalse(bannerAdView.controller.paused);
        controller.pause().stop().destroy();
        // Destroy leaves the banner frame with no children.
        assertEquals(0, bannerAdView.getChildCount());
        // With the flags off the banner loads on the calling thread; no fill is logged.
        switchFlagsOff();
        MainActivity second = start(null, null).get();
        settle();
        assertTrue(logged(second.tag, "Banner ad failed to load, error code 3"));
        // A failed banner keeps its label GONE.
        assertEquals(GONE, second.binding.tvAdLabelBanner.getVisibility());
    }

    @Test
    public void answersThatArriveAfterDestroyLoadNothingAndReleaseTheAd() throws Exception {
        Flags.backgroundLoad.set(true);
        ConfigRegistry.instance.flagValues.put(AdsSettings.backgroundLoadFlag, true);
        ServedAd nativeAd = ad("Late");
        ServedAd banner = new ServedAd();
        banner.media = new ColorDrawable(0xffff0000);
        // Each row is {native, banner}: the first row tests a late native answer, the second a
        // banner that is never requested.
        ServedAd[][] served = {{nativeAd, null}, {null, banner}};
        for (ServedAd[] ads : served) {
            CountDownLatch hold = new CountDownLatch(1);
            // Holding the loader executor delays the load until after the activity is destroyed.
            TaskExecutors.loaderExecutor.submit(() -> hold.await(10, TimeUnit.SECONDS));
            ActivityController<MainActivity> controller = start(ads[0], ads[1]);
            controller.pause().stop().destroy();
            hold.countDown();
            settle();
            MainActivity activity = controller.get();
            // An answer that arrives after destroy is neither kept nor shown.
            assertNull(activity.nativeAd);
            assertEquals(GONE, activity.binding.bannerAdView.getVisibility());
        }
        // The late native ad was released, not leaked.
        assertTrue(nativeAd.destroyed);
        // The banner was never asked for, so it is still queued for the next banner request.
        MainActivity next = start(null, null).get();
        settle();
        assertSame(banner.media, ((ImageView) ((AdView) next.binding.bannerAdView).getChildAt(0)).getDrawable());
    }

    @Test
    public void secondCreateRebindsTheKeptAdOrLoadsAgain() throws Exception {
        // get() constructs the activity without running onCreate, so nativeAdUnitId can be read
        // and an ad queued before create.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainActivity activity = controller.get();
        MobileAdsService.queueAd(activity.nativeAdUnitId, false, ad("Kept"));
        controller.create();
        settle();
        // Calling onCreate directly runs the create path again on the same instance.
        activity.onCreate(null);
        assertTrue(logged(activity.tag, "Mobile Ads SDK already initializing/initialized."));
        assertEquals("Kept", text(activity, R.id.ad_headline));
        // A released ad's remote is dead: re-binding it logs the RemoteException and clears the text.
        activity.nativeAd.destroy();
        activity.onCreate(null);
        assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(item -> item.throwable instanceof DeadObjectException));
        assertEquals("", text(activity, R.id.ad_headline));
        // Without a kept ad the native ad is requested again.
        activity.nativeAd = null;
        MobileAdsService.queueAd(activity.nativeAdUnitId, false, ad("Again"));
        activity.onCreate(null);
        settle();
        assertEquals("Again", text(activity, R.id.ad_headline));
    }

    private static ServedAd ad(String headline) {
        ServedAd ad = new ServedAd();
        ad.headline = headline;
        // For a headline "Headline" this gives "Headline body", the text asserted for ad_body.
        ad.body = headline + " body";
        return ad;
    }

    /** Queues the ads for the app's ad unit and starts the activity. */
    private static ActivityController<MainActivity> start(ServedAd nativeAd, ServedAd bannerAd) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        // Both kinds go under the activity's one unit id and are told apart by the boolean.
        // setup() then runs create, start and resume, which starts the load.
        String adUnitId = controller.get().nativeAdUnitId;
        if (nativeAd != null) {
            MobileAdsService.queueAd(adUnitId, false, nativeAd);
        }
        if (bannerAd != null) {
            MobileAdsService.queueAd(adUnitId, true, bannerAd);
        }
        return controller.setup();
    }

    /** Runs what the executors and the main thread hold, until the load chain has finished. */
    private static void settle() throws Exception {
        // Each round drains only what was queued before it. Three rounds cover a chain that hops
        // from one executor to the other and then to the main looper. Waiting on an empty task
        // returns once the executor has reached it.
        for (int round = 0; round < 3; round++) {
            TaskExecutors.backgroundExecutor.submit(() -> { }).get(10, TimeUnit.SECONDS);
            TaskExecutors.loaderExecutor.submit(() -> { }).get(10, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Another test may have initialized the process-wide manager already. */
    private static void uninitialize() {
        // Holding manager.lock keeps this write from interleaving with code that synchronizes on
        // the same lock. Only initialized is reset; initializing and listeners are left as they
        // are.
        synchronized (manager.lock) {
            manager.initialized = false;
        }
    }

    private static boolean logged(String tag, String message) {
        // Looks for an exact message under the given tag.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> message.equals(item.msg));
    }

    private static String text(MainActivity activity, int id) {
        // The view must be a TextView, or the cast throws ClassCastException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
