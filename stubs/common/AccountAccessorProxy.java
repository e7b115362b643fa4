// Stand-in for Play services' IAccountAccessor proxy: getAccount over a remote binder.
package common;

import android.accounts.Account;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.x_2;

public class AccountAccessorProxy extends x_2 implements AccountAccessor {
    /** The proxy kind only picks the interface in the original library; this one has a single kind. */
    public AccountAccessorProxy(IBinder binder, String descriptor, int proxyKind) {
        super(binder, descriptor);
    }

    @Override
    public Account getAccount() throws RemoteException {
        Parcel reply = H0(E0(), GET_ACCOUNT);
        try {
            return reply.readTypedObject(Account.CREATOR);
        } finally {
            reply.recycle();
        }
    }
}
