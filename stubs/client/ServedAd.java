// Stand-in for an ad served by the Mobile Ads service: the assets a caller queued, answered over an in-process Binder.
package client;

import android.graphics.drawable.Drawable;
import android.os.Binder;
import android.os.DeadObjectException;
import android.os.Parcel;
import android.os.RemoteException;

public final class ServedAd extends Binder {
    public static final String DESCRIPTOR = "com.google.android.gms.ads.internal.formats.client.INativeAd";
    public static final int CALL_HEADLINE = 2;
    public static final int CALL_BODY = 4;
    public static final int CALL_MEDIA_CONTENT = 5;
    public static final int CALL_DESTROY = 6;
    public String headline;
    public String body;
    public String callToAction;
    public String price;
    public String store;
    public Double starRating;
    public String advertiser;
    public Drawable icon;
    /** The main image: a native ad's media content, or a banner's creative. */
    public Drawable media;
    public boolean destroyed;

    /** The remote object of an ad's media content. */
    public static final class Media extends Binder {
        public final Drawable image;

        Media(Drawable image) {
            this.image = image;
        }
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // A destroyed ad is released, so a later call fails as a call to a dead object does.
        if (destroyed) {
            throw new DeadObjectException();
        }
        data.enforceInterface(DESCRIPTOR);
        reply.writeNoException();
        switch (code) {
            case CALL_HEADLINE:
                reply.writeString(headline);
                return true;
            case CALL_BODY:
                reply.writeString(body);
                return true;
            case CALL_MEDIA_CONTENT:
                reply.writeStrongBinder(media == null ? null : new Media(media));
                return true;
            case CALL_DESTROY:
                destroyed = true;
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
