// Stand-in for Play services' IAccountAccessor.
package common;

import android.os.IInterface;

/** The account a signed-in client acts for, handed over as a binder. */
public interface AccountAccessor extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.common.internal.IAccountAccessor";
}
