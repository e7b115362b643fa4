package databinding;

import android.view.View;

public final class AdLayoutBinding {
    public final View root;
    public final View adMediaContainer;
    public final View bannerAdView;
    public final View btnRequestNotificationPermission;
    public final View nativeAdView;
    public final View tvAdLabelBanner;
    public final View tvAdLabelNative;

    public AdLayoutBinding(View root, View adMediaContainer, View bannerAdView, View btnRequestNotificationPermission,
            View nativeAdView, View tvAdLabelBanner, View tvAdLabelNative) {
        this.root = root;
        this.adMediaContainer = adMediaContainer;
        this.bannerAdView = bannerAdView;
        this.btnRequestNotificationPermission = btnRequestNotificationPermission;
        this.nativeAdView = nativeAdView;
        this.tvAdLabelBanner = tvAdLabelBanner;
        this.tvAdLabelNative = tvAdLabelNative;
    }
}
