// Stand-in for Play services' IAccountAccessor.Stub: the local side, answering getAccount over a binder.
package common;

import android.accounts.Account;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class AccountAccessorStub extends Binder implements AccountAccessor {
    /** Read before a binder is wrapped, which makes sure this class is loaded; it carries no value. */
    public static int marker;

    protected AccountAccessorStub() {
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != GET_ACCOUNT) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        Account account = getAccount();
        reply.writeNoException();
        reply.writeTypedObject(account, 0);
        return true;
    }
}
