// Stand-in for Play services' measurement init params.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class InitializationParams {
    /** The client's SDK version. */
    public final long sdkVersion;
    /** Consent settings sent by the client, or null. */
    public final Bundle consentBundle;

    public InitializationParams(long sdkVersion, Bundle consentBundle) {
        this.sdkVersion = sdkVersion;
        this.consentBundle = consentBundle;
    }
}
