// Stand-in for the measurement SDK's listener on the IAB TCF preferences.
package measurement;

import android.content.SharedPreferences;

public class TcfPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    private final AppMeasurementConsent consent;

    public TcfPreferenceListener(AppMeasurementConsent consent) {
        this.consent = consent;
    }

    /** A changed IABTCF_ key re-reads the TCF data on the worker. */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        if (key != null && key.startsWith("IABTCF_")) {
            consent.tcfTask.schedule(0L);
        }
    }
}
