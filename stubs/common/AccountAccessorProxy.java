// Stand-in for Play services' IAccountAccessor proxy: the accessor behind a binder of another process.
package common;

import android.os.IBinder;

import com.google.android.gms.internal.measurement.BaseProxy;

public class AccountAccessorProxy extends BaseProxy implements AccountAccessor {
    /** The proxy kind only picks the interface in the original library; this one has a single kind. */
    public AccountAccessorProxy(IBinder binder, String descriptor, int proxyKind) {
        super(binder, descriptor);
    }
}
