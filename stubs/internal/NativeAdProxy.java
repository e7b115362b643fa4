// Stand-in for the Mobile Ads SDK's native ad proxy: the client side of a served ad's Binder.
package internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import client.ServedAd;

import com.google.android.gms.internal.measurement.BaseProxy;

public final class NativeAdProxy extends BaseProxy implements MediaContentSource {
    public NativeAdProxy(IBinder binder) {
        super(binder, ServedAd.DESCRIPTOR);
    }

    @Override
    public IBinder getMediaContent() throws RemoteException {
        Parcel reply = transactAndReadException(obtainAndWriteInterfaceToken(), ServedAd.CALL_MEDIA_CONTENT);
        IBinder mediaContent = reply.readStrongBinder();
        reply.recycle();
        return mediaContent;
    }
}
