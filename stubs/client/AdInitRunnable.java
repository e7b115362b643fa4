// Stand-in for the Mobile Ads SDK's background initialization task.
package client;

import android.content.Context;

public final class AdInitRunnable implements Runnable {
    private final MobileAdsSettingManager manager;
    private final Context context;

    /** Kind 0 runs on the background executor, kind 1 on the loader executor; both start initialization. */
    public AdInitRunnable(MobileAdsSettingManager manager, Context context, int kind) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        // Waits until the caller that queued it has attached the client's listeners.
        synchronized (manager.settingLock) {
            manager.startInitialization(context);
        }
    }
}
