// Stand-in for Play services' trigger-URI feature check.
package com.google.android.gms.internal.measurement;

public final class U3 {
    private U3() {
    }

    /** Whether trigger-URI support is compiled in; in this build it is. */
    public static boolean a() {
        return true;
    }
}
