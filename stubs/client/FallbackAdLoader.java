// Stand-in for the Mobile Ads SDK's fallback loader, used when no service loader could be built.
package client;

import android.os.Bundle;

import util.TaskExecutors;

public final class FallbackAdLoader implements AdLoader {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    private final AdLoadListener listener;

    public FallbackAdLoader(AdLoadListener listener) {
        this.listener = listener;
    }

    /** Loads nothing: its listener hears an internal error. */
    @Override
    public void loadAd(Bundle request) {
        TaskExecutors.mainThread.execute(() -> listener.onAdFailedToLoad(ERROR_CODE_INTERNAL_ERROR));
    }
}
