/*
 * Shows a screen with a banner ad and a native ad, starts the mobile ads SDK, and loads or reuses
 * a native ad. onCreate inflates the layout, checks that every required child view exists, builds
 * the binding and registers a permission-request launcher. It then either joins or starts SDK
 * initialization through MobileAdsSettingManager, or redisplays ad state this instance already
 * holds. loadNativeAd builds an ad loader with its listeners and sends the request, either at once
 * or on an executor depending on flags. populateNativeAdView copies a loaded ad's fields onto the
 * native ad views, and the pause, resume and destroy callbacks forward to the banner through the
 * binding that onCreate must have set.
 */
package com.evvera.developeroptions;

import callbacks.ActivityCallback;
import callbacks.AdListenerCallback;
import callbacks.ClickHandler;
import callbacks.InitCallback;

import checks.NullChecks;

import client.AdClientRegistry;
import client.AdInitRunnable;
import client.AdListenerWrapper;
import client.AdLoaderBuilder;
import client.AdLoaderBuilderFactory;
import client.AdRequestData;
import client.AdRequestFactory;
import client.ConfigRegistry;
import client.EmptyAdListener;
import client.FallbackAdLoader;
import client.MobileAdsService;
import client.MobileAdsSettingManager;
import client.NativeMediaContent;
import client.RequestBuilder;
import client.SettingsListener;

import compat.CompatActivity;
import compat.ContextListener;
import compat.StateProvider;

import databinding.AdLayoutBinding;

import loader.LoaderHandle;

import util.AdLogger;
import util.TaskExecutors;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.measurement.BaseProxy;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.measurement.task.MeasurementTask;

import java.util.concurrent.atomic.AtomicBoolean;

import internal.AdsSettings;
import internal.ConfigFlag;
import internal.Flags;
import internal.ImageHolder;
import internal.LoadedNativeAd;
import internal.MediaContentSource;
import internal.NativeAdCallbackAdapter;
import internal.ServiceCallbacks;

/**
 * The binding, the native ad and the init flag are per-instance state shared by onCreate, the
 * lifecycle callbacks and the callbacks handed this activity. Those callbacks are
 * ActivityCallback, AdListenerCallback, InitCallback and ClickHandler.
 */
public final class MainActivity extends CompatActivity {
    /**
     * Set in onCreate from the activity result registry. It holds the launcher whose results go to
     * an ActivityCallback bound to this activity.
     */
    public ActivityResultLauncher requestPermissionLauncher;
    /**
     * Null until onCreate has found every required view. Every reader checks it and throws through
     * NullChecks.throwUninitialized("binding") if it is still null, so the lifecycle methods
     * depend on onCreate having finished.
     */
    public AdLayoutBinding binding;
    /**
     * Starts false in each new instance. getAndSet in onCreate decides whether this instance runs
     * SDK initialization or reuses existing ad state.
     */
    public final AtomicBoolean mobileAdsInitStarted = new AtomicBoolean(false);
    public final String tag = "MainActivityAds";
    /**
     * Null until an ad has been stored in it. This class only reads it, passes it to
     * populateNativeAdView and destroys it in onDestroy.
     */
    public LoadedNativeAd nativeAd;
    /**
     * The ad unit passed to AdLoaderBuilderFactory in loadNativeAd. It is fixed in the
     * constructor.
     */
    public final String nativeAdUnitId;

    /**
     * Registers a state provider under the "androidx:appcompat" key and a context listener before
     * any lifecycle callback runs. Both receive this activity, so they can act on it later.
     */
    public MainActivity() {
        stateController.registry.registerProvider("androidx:appcompat", new StateProvider(this));
        addContextListener(new ContextListener(this));
        this.nativeAdUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    }

    /**
     * Binds the nine asset views by their layout ids first, so that each later getXxxView call
     * returns the right child. Each text, image or rating view is then filled only when it has the
     * expected widget type. An optional asset that is null hides its view with INVISIBLE, which
     * keeps its space in the layout, and setNativeAd comes last, after every view is registered.
     */
    public static void populateNativeAdView(LoadedNativeAd nativeAd, NativeAdView nativeAdView) {
        nativeAdView.setMediaView(nativeAdView.findViewById(R.id.ad_media));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
        nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
        // A headline view that is not a TextView, or is absent, fails the instanceof test and is
        // skipped.
        View headlineView = nativeAdView.getHeadlineView();
        TextView headlineTextView = headlineView instanceof TextView ? (TextView) headlineView : null;
        if (headlineTextView != null) {
            String headline = null;
            try {
                // Reads the headline as a string over a remote transaction with code 2 and
                // recycles the reply parcel. If the transaction throws RemoteException, the error
                // is logged and headline stays null, so the view is cleared instead of the method
                // failing.
                BaseProxy remote = nativeAd.remote;
                Parcel parcel = remote.transactAndReadException(remote.obtainAndWriteInterfaceToken(), 2);
                String readString = parcel.readString();
                parcel.recycle();
                headline = readString;
            } catch (RemoteException e) {
                AdLogger.error("", e);
            }
            headlineTextView.setText(headline);
        }
        View bodyView = nativeAdView.getBodyView();
        TextView bodyTextView = bodyView instanceof TextView ? (TextView) bodyView : null;
        // Body text follows the same route as the headline, using transaction code 4; a
        // RemoteException leaves the view with null text.
        if (bodyTextView != null) {
            String body = null;
            try {
                BaseProxy remote = nativeAd.remote;
                Parcel parcel = remote.transactAndReadException(remote.obtainAndWriteInterfaceToken(), 4);
                String readString = parcel.readString();
                parcel.recycle();
                body = readString;
            } catch (RemoteException e) {
                AdLogger.error("", e);
            }
            bodyTextView.setText(body);
        }
        View iconView = nativeAdView.getIconView();
        ImageView imageView = iconView instanceof ImageView ? (ImageView) iconView : null;
        // A null icon holder clears the image instead of keeping an earlier drawable.
        if (imageView != null) {
            ImageHolder imageHolder = nativeAd.icon;
            imageView.setImageDrawable(imageHolder != null ? imageHolder.drawable : null);
        }
        NativeMediaContent mediaContent = null;
        // getMediaContent is called twice, once as a null test and once to wrap the result. A
        // RemoteException from either call leaves mediaContent null, so the media view keeps
        // whatever it had.
        try {
            MediaContentSource mediaContentSource = nativeAd.remote;
            if (mediaContentSource.getMediaContent() != null) {
                mediaContent = new NativeMediaContent(mediaContentSource.getMediaContent());
            }
        } catch (RemoteException e) {
            AdLogger.error("", e);
        }
        if (mediaContent != null) {
            MediaView mediaView = nativeAdView.getMediaView();
            if (mediaView != null) {
                mediaView.setMediaContent(mediaContent);
            }
        }
        // Call to action: null hides the view. Otherwise the view is shown, and its text is set
        // only if it is a Button. A TextView in this slot would be made visible but keep its old
        // text.
        if (nativeAd.getCallToAction() == null) {
            View callToActionView = nativeAdView.getCallToActionView();
            if (callToActionView != null) {
                callToActionView.setVisibility(View.INVISIBLE);
            }
        } else {
            View callToActionView2 = nativeAdView.getCallToActionView();
            if (callToActionView2 != null) {
                callToActionView2.setVisibility(View.VISIBLE);
            }
            View callToActionView3 = nativeAdView.getCallToActionView();
            Button button = callToActionView3 instanceof Button ? (Button) callToActionView3 : null;
            if (button != null) {
                button.setText(nativeAd.getCallToAction());
            }
        }
        // Price follows the same hide-or-show-and-fill pattern, with the text applied only to a
        // TextView.
        if (nativeAd.getPrice() == null) {
            View priceView = nativeAdView.getPriceView();
            if (priceView != null) {
                priceView.setVisibility(View.INVISIBLE);
            }
        } else {
            View priceView2 = nativeAdView.getPriceView();
            if (priceView2 != null) {
                priceView2.setVisibility(View.VISIBLE);
            }
            View priceView3 = nativeAdView.getPriceView();
            TextView priceTextView = priceView3 instanceof TextView ? (TextView) priceView3 : null;
            if (priceTextView != null) {
                priceTextView.setText(nativeAd.getPrice());
            }
        }
        // Store name uses the same hide-or-show-and-fill pattern as price.
        if (nativeAd.getStore() == null) {
            View storeView = nativeAdView.getStoreView();
            if (storeView != null) {
                storeView.setVisibility(View.INVISIBLE);
            }
        } else {
            View storeView2 = nativeAdView.getStoreView();
            if (storeView2 != null) {
                storeView2.setVisibility(View.VISIBLE);
            }
            View storeView3 = nativeAdView.getStoreView();
            TextView storeTextView = storeView3 instanceof TextView ? (TextView) storeView3 : null;
            if (storeTextView != null) {
                storeTextView.setText(nativeAd.getStore());
            }
        }
        // The rating is a boxed Double. It is converted to float for RatingBar, for example 4.5
        // becomes 4.5f. The view is made visible after the rating is set, and only when this
        // branch found a non-null value.
        if (nativeAd.getStarRating() == null) {
            View starRatingView = nativeAdView.getStarRatingView();
            if (starRatingView != null) {
                starRatingView.setVisibility(View.INVISIBLE);
            }
        } else {
            View starRatingView2 = nativeAdView.getStarRatingView();
            RatingBar ratingBar = starRatingView2 instanceof RatingBar ? (RatingBar) starRatingView2 : null;
            if (ratingBar != null) {
                Double starRating = nativeAd.getStarRating();
                // The rating was already tested non-null above; this check holds that before it is
                // unboxed.
                NullChecks.checkNotNull(starRating);
                ratingBar.setRating((float) starRating.doubleValue());
            }
            View starRatingView3 = nativeAdView.getStarRatingView();
            if (starRatingView3 != null) {
                starRatingView3.setVisibility(View.VISIBLE);
            }
        }
        // Advertiser sets the text before making the view visible, the reverse of the price and
        // store order.
        if (nativeAd.getAdvertiser() == null) {
            View advertiserView = nativeAdView.getAdvertiserView();
            if (advertiserView != null) {
                advertiserView.setVisibility(View.INVISIBLE);
            }
        } else {
            View advertiserView2 = nativeAdView.getAdvertiserView();
            TextView advertiserTextView = advertiserView2 instanceof TextView ? (TextView) advertiserView2 : null;
            if (advertiserTextView != null) {
                advertiserTextView.setText(nativeAd.getAdvertiser());
            }
            View advertiserView3 = nativeAdView.getAdvertiserView();
            if (advertiserView3 != null) {
                advertiserView3.setVisibility(View.VISIBLE);
            }
        }
        // Registers the ad with the container last, after every asset view has been assigned and
        // filled.
        nativeAdView.setNativeAd(nativeAd);
    }

    /**
     * Builds an ad loader for nativeAdUnitId, attaches a native-ad listener and an ad listener,
     * and sends one request carrying a test-device id. Failures in adding a listener are logged
     * and the build continues. A failed build falls back to a loader with an empty listener, so
     * the request is still issued and nothing is thrown to the caller.
     */
    public final void loadNativeAd() {
        Log.d(this.tag, "Requesting Native Ad...");
        MobileAdsService mobileAdsService = AdClientRegistry.instance.mobileAdsService;
        ServiceCallbacks serviceCallbacks = new ServiceCallbacks();
        // create(this, false) returns an untyped object, so it is cast to AdLoaderBuilder. The
        // factory receives the shared MobileAdsService from AdClientRegistry and a fresh
        // ServiceCallbacks.
        AdLoaderBuilder adLoaderBuilder = (AdLoaderBuilder) new AdLoaderBuilderFactory(mobileAdsService, this, this.nativeAdUnitId, serviceCallbacks).create(this, false);
        ActivityCallback activityCallback = new ActivityCallback(this);
        try {
            // The delivered native ad is routed through an adapter of kind 1 to an
            // ActivityCallback holding this activity.
            adLoaderBuilder.addNativeAdListener(new NativeAdCallbackAdapter(1, activityCallback));
        } catch (RemoteException e) {
            AdLogger.warn("Failed to add google native ad listener", e);
        }
        // Load events reach this activity through AdListenerCallback of kind 1, wrapped for the
        // loader.
        AdListenerCallback adListenerCallback = new AdListenerCallback(this, 1);
        try {
            adLoaderBuilder.setAdListener(new AdListenerWrapper(adListenerCallback));
        } catch (RemoteException e) {
            AdLogger.warn("Failed to set AdListener.", e);
        }
        LoaderHandle loaderHandle;
        try {
            // If build throws RemoteException, a FallbackAdLoader with an EmptyAdListener takes
            // its place, so loaderHandle is never null below.
            loaderHandle = new LoaderHandle(this, adLoaderBuilder.build());
        } catch (RemoteException e) {
            AdLogger.error("Failed to build AdLoader.", e);
            loaderHandle = new LoaderHandle(this, new FallbackAdLoader(new EmptyAdListener()));
        }
        // The request is built from a RequestBuilder whose test-device set holds this one id.
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequestData adRequest = new AdRequestData(requestBuilder);
        // The context comes from the handle rather than from this activity. AdsSettings is
        // initialized before its flags are read below.
        Context context = loaderHandle.context;
        AdsSettings.initialize(context);
        // Loads on a background executor when both flags allow it
        if (Flags.backgroundLoad.get()) {
            ConfigFlag flag = AdsSettings.backgroundLoadFlag;
            // The registry value is cast straight to Boolean. Both conditions must be true to take
            // the executor path.
            if ((Boolean) ConfigRegistry.instance.flagValues.get(flag)) {
                // Hands the handle and request to a MeasurementTask of kind 6 on the loader
                // executor. The return skips the direct loadAd call below, so the ad is requested
                // only once.
                TaskExecutors.loaderExecutor.execute(new MeasurementTask(loaderHandle, 6, adRequest));
                return;
            }
        }
        try {
            // Synchronous path: the request data is turned into the request form through
            // AdRequestFactory, using the handle's context. A RemoteException is logged and no
            // retry is made.
            loaderHandle.loader.loadAd(AdRequestFactory.create(context, adRequest));
        } catch (RemoteException e) {
            AdLogger.error("Failed to load ad.", e);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflated with no parent; the root is later cast to FrameLayout for the binding.
        View inflate = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        // i always holds the id being checked. When a lookup fails, control falls through to the
        // final throw with i naming that view. For example, if ad_price is absent, every earlier
        // check passes, i becomes R.id.ad_price, and the message ends with that id's resource
        // name.
        int i = R.id.ad_advertiser;
        if (ViewBindings.findChildViewById(inflate, R.id.ad_advertiser) != null) {
            i = R.id.ad_app_icon;
            if (ViewBindings.findChildViewById(inflate, R.id.ad_app_icon) != null) {
                i = R.id.ad_body;
                if (ViewBindings.findChildViewById(inflate, R.id.ad_body) != null) {
                    i = R.id.ad_call_to_action;
                    if (ViewBindings.findChildViewById(inflate, R.id.ad_call_to_action) != null) {
                        i = R.id.ad_headline;
                        if (ViewBindings.findChildViewById(inflate, R.id.ad_headline) != null) {
                            i = R.id.ad_media;
                            if (ViewBindings.findChildViewById(inflate, R.id.ad_media) != null) {
                                i = R.id.ad_media_container;
                                FrameLayout frameLayout = ViewBindings.findChildViewById(inflate, R.id.ad_media_container);
                                if (frameLayout != null) {
                                    i = R.id.ad_price;
                                    if (ViewBindings.findChildViewById(inflate, R.id.ad_price) != null) {
                                        i = R.id.ad_stars;
                                        if (ViewBindings.findChildViewById(inflate, R.id.ad_stars) != null) {
                                            i = R.id.ad_store;
                                            if (ViewBindings.findChildViewById(inflate, R.id.ad_store) != null) {
                                                i = R.id.banner_ad_view;
                                                AdView adView = ViewBindings.findChildViewById(inflate, R.id.banner_ad_view);
                                                if (adView != null) {
                                                    i = R.id.btn_request_notification_permission;
                                                    AppCompatButton appCompatButton = ViewBindings.findChildViewById(inflate, R.id.btn_request_notification_permission);
                                                    if (appCompatButton != null) {
                                                        i = R.id.native_ad_view;
                                                        NativeAdView nativeAdView = ViewBindings.findChildViewById(inflate, R.id.native_ad_view);
                                                        if (nativeAdView != null) {
                                                            i = R.id.tvAdLabel_banner;
                                                            TextView tvAdLabelBanner = ViewBindings.findChildViewById(inflate, R.id.tvAdLabel_banner);
                                                            if (tvAdLabelBanner != null) {
                                                                i = R.id.tvAdLabel_native;
                                                                TextView tvAdLabelNative = ViewBindings.findChildViewById(inflate, R.id.tvAdLabel_native);
                                                                if (tvAdLabelNative != null) {
                                                                    i = R.id.tvAdLoading;
                                                                    if (ViewBindings.findChildViewById(inflate, R.id.tvAdLoading) != null) {
                                                                        // Only seven of the checked views are kept in the
                                                                        // binding. The rest are only required to exist, and
                                                                        // populateNativeAdView finds them again by id.
                                                                        this.binding = new AdLayoutBinding((FrameLayout) inflate, frameLayout, adView, appCompatButton, nativeAdView, tvAdLabelBanner, tvAdLabelNative);
                                                                        setContentView(inflate);
                                                                        AdLayoutBinding adLayoutBinding = this.binding;
                                                                        // The throw null after throwUninitialized ensures
                                                                        // the branch never continues with a null binding,
                                                                        // even if that call returns.
                                                                        if (adLayoutBinding == null) {
                                                                            NullChecks.throwUninitialized("binding");
                                                                            throw null;
                                                                        }
                                                                        // The native ad label starts hidden.
                                                                        adLayoutBinding.tvAdLabelNative.setVisibility(View.GONE);
                                                                        ActivityResultContracts.RequestPermission contract = new ActivityResultContracts.RequestPermission();
                                                                        ActivityCallback activityCallback = new ActivityCallback(this);
                                                                        // Registers the result callback under a fresh request key
                                                                        String key = "activity_rq#" + requestCodeCounter.getAndIncrement();
                                                                        this.requestPermissionLauncher = resultRegistry.register(key, this, contract, activityCallback);
                                                                        // Obtains the analytics instance for this context;
                                                                        // the result is not kept.
                                                                        FirebaseAnalytics.getInstance(this);
                                                                        AdLayoutBinding adLayoutBinding2 = this.binding;
                                                                        if (adLayoutBinding2 == null) {
                                                                            NullChecks.throwUninitialized("binding");
                                                                            throw null;
                                                                        }
                                                                        // The banner label also starts hidden.
                                                                        adLayoutBinding2.tvAdLabelBanner.setVisibility(View.GONE);
                                                                        // getAndSet returns the old value and stores true in
                                                                        // one atomic step. Only the first call on this
                                                                        // instance sees false and takes the initialization
                                                                        // branch; any later call on the same instance takes
                                                                        // the reuse branch.
                                                                        if (this.mobileAdsInitStarted.getAndSet(true)) {
                                                                            Log.d(this.tag, "Mobile Ads SDK already initializing/initialized.");
                                                                            // Reuse with an ad in hand: the ad is bound into the
                                                                            // native view, the media container and native view
                                                                            // are shown, and the banner is hidden.
                                                                            LoadedNativeAd loadedNativeAd = this.nativeAd;
                                                                            if (loadedNativeAd != null) {
                                                                                AdLayoutBinding adLayoutBinding3 = this.binding;
                                                                                if (adLayoutBinding3 == null) {
                                                                                    NullChecks.throwUninitialized("binding");
                                                                                    throw null;
                                                                                }
                                                                                populateNativeAdView(loadedNativeAd, adLayoutBinding3.nativeAdView);
                                                                                AdLayoutBinding adLayoutBinding4 = this.binding;
                                                                                if (adLayoutBinding4 == null) {
                                                                                    NullChecks.throwUninitialized("binding");
                                                                                    throw null;
                                                                                }
                                                                                adLayoutBinding4.adMediaContainer.setVisibility(View.VISIBLE);
                                                                                AdLayoutBinding adLayoutBinding5 = this.binding;
                                                                                if (adLayoutBinding5 == null) {
                                                                                    NullChecks.throwUninitialized("binding");
                                                                                    throw null;
                                                                                }
                                                                                adLayoutBinding5.nativeAdView.setVisibility(View.VISIBLE);
                                                                                AdLayoutBinding adLayoutBinding6 = this.binding;
                                                                                if (adLayoutBinding6 == null) {
                                                                                    NullChecks.throwUninitialized("binding");
                                                                                    throw null;
                                                                                }
                                                                                adLayoutBinding6.bannerAdView.setVisibility(View.GONE);
                                                                            } else {
                                                                                // No ad held: if the banner is already visible, only
                                                                                // the media container is shown; otherwise a new
                                                                                // native ad is requested.
                                                                                AdLayoutBinding adLayoutBinding7 = this.binding;
                                                                                if (adLayoutBinding7 == null) {
                                                                                    NullChecks.throwUninitialized("binding");
                                                                                    throw null;
                                                                                } else if (adLayoutBinding7.bannerAdView.getVisibility() == View.VISIBLE) {
                                                                                    AdLayoutBinding adLayoutBinding8 = this.binding;
                                                                                    if (adLayoutBinding8 == null) {
                                                                                        NullChecks.throwUninitialized("binding");
                                                                                        throw null;
                                                                                    }
                                                                                    adLayoutBinding8.adMediaContainer.setVisibility(View.VISIBLE);
                                                                                } else {
                                                                                    loadNativeAd();
                                                                                }
                                                                            }
                                                                        } else {
                                                                            // The InitCallback gets this activity and is told
                                                                            // when SDK initialization completes.
                                                                            InitCallback initCallback = new InitCallback(this);
                                                                            MobileAdsSettingManager settingManager = MobileAdsSettingManager.getInstance();
                                                                            // The label lets break skip straight past both
                                                                            // synchronized blocks, when the callback has been
                                                                            // queued on a running init or told of a finished
                                                                            // one.
                                                                            initialization:
                                                                            {
                                                                                // Joins a running initialization or reports a finished one
                                                                                synchronized (settingManager.lock) {
                                                                                    // Another caller is already initializing, so this
                                                                                    // callback is queued to be told when that run
                                                                                    // finishes and no second start is made.
                                                                                    if (settingManager.initializing) {
                                                                                        settingManager.listeners.add(initCallback);
                                                                                        break initialization;
                                                                                    }
                                                                                    if (settingManager.initialized) {
                                                                                        // Already done: the callback gets the current status
                                                                                        // at once, while the lock is still held.
                                                                                        initCallback.onComplete(settingManager.getInitializationStatus());
                                                                                        break initialization;
                                                                                    }
                                                                                    // initializing is set while the lock is held, so a
                                                                                    // caller arriving after this point queues its
                                                                                    // callback instead of starting a second run. The
                                                                                    // callback is queued in the same step, so it is
                                                                                    // notified when this run finishes.
                                                                                    settingManager.initializing = true;
                                                                                    settingManager.listeners.add(initCallback);
                                                                                }
                                                                                // Client setup runs under a separate lock from the
                                                                                // state checks above. A RemoteException here is
                                                                                // logged, and initialization is still started below.
                                                                                synchronized (settingManager.settingLock) {
                                                                                    try {
                                                                                        settingManager.createClient(this);
                                                                                        settingManager.client.setInitializationListener(new SettingsListener(settingManager));
                                                                                        settingManager.client.setAdapterSource(new ServiceCallbacks());
                                                                                    } catch (RemoteException e) {
                                                                                        AdLogger.warn("MobileAdsSettingManager initialization failed", e);
                                                                                    }
                                                                                    AdsSettings.initialize(this);
                                                                                    // Choice of thread: backgroundInit with the registry
                                                                                    // flag true runs AdInitRunnable mode 0 on the
                                                                                    // background executor. executorInit with the same
                                                                                    // flag runs mode 1 on the loader executor. Otherwise
                                                                                    // startInitialization runs inline. For example,
                                                                                    // backgroundInit false, executorInit true and the
                                                                                    // flag true give mode 1 on the loader executor.
                                                                                    if (Flags.backgroundInit.get() && (Boolean) ConfigRegistry.instance.flagValues.get(AdsSettings.backgroundInitFlag)) {
                                                                                        AdLogger.debug("Initializing on bg thread");
                                                                                        TaskExecutors.backgroundExecutor.execute(new AdInitRunnable(settingManager, this, 0));
                                                                                    } else if (Flags.executorInit.get() && (Boolean) ConfigRegistry.instance.flagValues.get(AdsSettings.backgroundInitFlag)) {
                                                                                        TaskExecutors.loaderExecutor.execute(new AdInitRunnable(settingManager, this, 1));
                                                                                    } else {
                                                                                        AdLogger.debug("Initializing on calling thread");
                                                                                        settingManager.startInitialization(this);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                        // Runs on both branches above. The permission button
                                                                        // gets a ClickHandler of kind 0 bound to this
                                                                        // activity.
                                                                        AdLayoutBinding adLayoutBinding9 = this.binding;
                                                                        if (adLayoutBinding9 != null) {
                                                                            adLayoutBinding9.btnRequestNotificationPermission.setOnClickListener(new ClickHandler(0, this));
                                                                            return;
                                                                        } else {
                                                                            NullChecks.throwUninitialized("binding");
                                                                            throw null;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup above returned null; i names the first missing view in
        // check order.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        LoadedNativeAd loadedNativeAd = this.nativeAd;
        if (loadedNativeAd != null) {
            loadedNativeAd.destroy();
        }
        AdLayoutBinding adLayoutBinding = this.binding;
        if (adLayoutBinding != null) {
            adLayoutBinding.bannerAdView.destroy();
        } else {
            NullChecks.throwUninitialized("binding");
            throw null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        AdLayoutBinding adLayoutBinding = this.binding;
        if (adLayoutBinding != null) {
            adLayoutBinding.bannerAdView.pause();
        } else {
            NullChecks.throwUninitialized("binding");
            throw null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        AdLayoutBinding adLayoutBinding = this.binding;
        if (adLayoutBinding != null) {
            adLayoutBinding.bannerAdView.resume();
        } else {
            NullChecks.throwUninitialized("binding");
            throw null;
        }
    }
}
