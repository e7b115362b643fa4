// Stand-in for the Play Store's install referrer service: an in-process Binder answering call 1 with its set reply.
package measurement;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.internal.measurement.InstallReferrerServiceProxy;

public final class InstallReferrerService extends Binder {
    /** The referrer answered to call 1; null sends a null Bundle. */
    public Bundle referrer;
    /** When set, call 1 answers with this exception instead. */
    public RuntimeException failure;
    public String requestedPackage;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        data.enforceInterface(InstallReferrerServiceProxy.DESCRIPTOR);
        requestedPackage = data.readTypedObject(Bundle.CREATOR).getString("package_name");
        if (failure != null) {
            reply.writeException(failure);
            return true;
        }
        reply.writeNoException();
        reply.writeTypedObject(referrer, 0);
        return true;
    }
}
