// Stand-in for the Mobile Ads SDK's client registry: holds the one ad service.
package client;

public final class AdClientRegistry {
    public static final AdClientRegistry instance = new AdClientRegistry();
    public final MobileAdsService mobileAdsService = new MobileAdsService();
}
