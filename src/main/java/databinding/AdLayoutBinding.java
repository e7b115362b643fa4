/*
 * Holds direct references to the ad layout's views, set once in the constructor, so the ad
 * callbacks can switch them without lookups.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class AdLayoutBinding {
    public final FrameLayout root;
    /**
     * Shown both when a native ad arrives and when the banner fallback starts loading.
     */
    public final FrameLayout adMediaContainer;
    /**
     * Hidden once a native ad is shown, and loaded as the fallback when the native load fails.
     */
    public final AdView bannerAdView;
    public final AppCompatButton btnRequestNotificationPermission;
    public final NativeAdView nativeAdView;
    public final TextView tvAdLabelBanner;
    public final TextView tvAdLabelNative;

    public AdLayoutBinding(FrameLayout root, FrameLayout adMediaContainer, AdView bannerAdView,
            AppCompatButton btnRequestNotificationPermission, NativeAdView nativeAdView, TextView tvAdLabelBanner,
            TextView tvAdLabelNative) {
        this.root = root;
        this.adMediaContainer = adMediaContainer;
        this.bannerAdView = bannerAdView;
        this.btnRequestNotificationPermission = btnRequestNotificationPermission;
        this.nativeAdView = nativeAdView;
        this.tvAdLabelBanner = tvAdLabelBanner;
        this.tvAdLabelNative = tvAdLabelNative;
    }
}
