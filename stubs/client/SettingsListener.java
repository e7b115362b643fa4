// Stand-in for the Mobile Ads SDK's initialization listener: finishes the setting manager's initialization.
package client;

import java.util.ArrayList;
import java.util.Map;

import util.TaskExecutors;

public final class SettingsListener {
    private final MobileAdsSettingManager manager;

    public SettingsListener(MobileAdsSettingManager manager) {
        this.manager = manager;
    }

    /** Marks the manager initialized and answers every waiting listener on the main thread. */
    public void onInitialized(Map<String, String> status) {
        ArrayList<OnInitializationCompleteListener> waiting;
        synchronized (manager.lock) {
            manager.initializing = false;
            manager.initialized = true;
            waiting = new ArrayList<>(manager.listeners);
            manager.listeners.clear();
        }
        for (OnInitializationCompleteListener listener : waiting) {
            TaskExecutors.mainThread.execute(() -> listener.onComplete(status));
        }
    }
}
