// Stand-in for Play services' IAccountAccessor.Stub: the local side, found by queryLocalInterface in the same process.
package common;

import android.os.Binder;
import android.os.IBinder;

public class AccountAccessorStub extends Binder implements AccountAccessor {
    /** Read before a binder is wrapped, which makes sure this class is loaded; it carries no value. */
    public static int marker;

    public AccountAccessorStub() {
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
