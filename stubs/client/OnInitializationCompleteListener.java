// Stand-in for the Mobile Ads SDK's OnInitializationCompleteListener.
package client;

import java.util.Map;

public interface OnInitializationCompleteListener {
    /** {@code status} maps each adapter's class name to its state. */
    void onComplete(Map<String, String> status);
}
