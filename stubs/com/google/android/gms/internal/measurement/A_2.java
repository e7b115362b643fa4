// Stand-in for the install referrer service's binder proxy; call 1 takes a request Bundle and answers with the referrer Bundle.
package com.google.android.gms.internal.measurement;

import android.os.IBinder;

public final class A_2 extends x_2 implements C_2 {
    public static final String DESCRIPTOR = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";

    public A_2(IBinder binder) {
        super(binder, DESCRIPTOR);
    }
}
