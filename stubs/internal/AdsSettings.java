// Stand-in for the Mobile Ads SDK's flag settings: registers each flag's default value.
package internal;

import android.content.Context;

import client.ConfigRegistry;

public final class AdsSettings {
    public static final ConfigFlag backgroundLoadFlag = new ConfigFlag("gads:load_in_background:enabled", false);
    public static final ConfigFlag backgroundInitFlag = new ConfigFlag("gads:init_in_background:enabled", false);

    private AdsSettings() {
    }

    /** Registers the defaults; a value already registered is kept. */
    public static void initialize(Context context) {
        ConfigRegistry.instance.flagValues.putIfAbsent(backgroundLoadFlag, backgroundLoadFlag.defaultValue);
        ConfigRegistry.instance.flagValues.putIfAbsent(backgroundInitFlag, backgroundInitFlag.defaultValue);
    }
}
