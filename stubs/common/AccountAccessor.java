// Stand-in for Play services' IAccountAccessor.
package common;

import android.accounts.Account;
import android.os.IInterface;
import android.os.RemoteException;

public interface AccountAccessor extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.common.internal.IAccountAccessor";
    int GET_ACCOUNT = 2;

    Account getAccount() throws RemoteException;
}
