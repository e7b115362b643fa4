// Stand-in for Play services' trigger-URI feature check.
package com.google.android.gms.internal.measurement;

public final class TriggerUriFeature {
    private TriggerUriFeature() {
    }

    /** Whether trigger-URI support is compiled in; in this build it is. */
    public static boolean isCompiledIn() {
        return true;
    }
}
