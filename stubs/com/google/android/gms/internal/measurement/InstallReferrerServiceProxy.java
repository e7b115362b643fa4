// Stand-in for the install referrer service's binder proxy; call 1 takes a request Bundle and answers with the referrer Bundle.
package com.google.android.gms.internal.measurement;

import android.os.IBinder;

public final class InstallReferrerServiceProxy extends BaseProxy implements IGetInstallReferrerService {
    public static final String DESCRIPTOR = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";

    public InstallReferrerServiceProxy(IBinder binder) {
        super(binder, DESCRIPTOR);
    }
}
