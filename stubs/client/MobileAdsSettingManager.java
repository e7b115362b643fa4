// Stand-in for the Mobile Ads SDK's MobileAdsSettingManager: the process-wide initialization state.
package client;

import android.content.Context;
import android.os.RemoteException;

import common.Preconditions;

import java.util.ArrayList;
import java.util.Map;

import util.AdLogger;

public final class MobileAdsSettingManager {
    private static MobileAdsSettingManager instance;
    /** Guards initializing, initialized and listeners. */
    public final Object lock = new Object();
    /** Guards the client while initialization starts. */
    public final Object settingLock = new Object();
    public boolean initializing;
    public boolean initialized;
    public final ArrayList<OnInitializationCompleteListener> listeners = new ArrayList<>();
    public MobileAdsService client;

    public static synchronized MobileAdsSettingManager getInstance() {
        if (instance == null) {
            instance = new MobileAdsSettingManager();
        }
        return instance;
    }

    /** Connects to the ad service; a connected client is kept. */
    public void createClient(Context context) {
        if (client == null) {
            client = AdClientRegistry.instance.mobileAdsService;
        }
    }

    public Map<String, String> getInitializationStatus() {
        Preconditions.checkState("MobileAds.initialize() must be called prior to getting initialization status.", client != null);
        return client.getAdapterStatus();
    }

    public void startInitialization(Context context) {
        try {
            client.initialize();
        } catch (RemoteException e) {
            AdLogger.warn("MobileAdsSettingManager initialization failed", e);
        }
    }
}
