// Stand-in for Play services' measurement init params.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class W_2 {
    /** The client's SDK version. */
    public final long p;
    /** Consent settings sent by the client, or null. */
    public final Bundle s;

    public W_2(long p, Bundle s) {
        this.p = p;
        this.s = s;
    }
}
