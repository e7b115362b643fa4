// Stand-in for the Mobile Ads SDK's MediaContent: the main image of a served ad's media.
package client;

import android.graphics.drawable.Drawable;
import android.os.IBinder;

public final class NativeMediaContent {
    public final Drawable mainImage;

    /** The service runs in this process, so the media's remote object is its local Binder. */
    public NativeMediaContent(IBinder mediaContent) {
        this.mainImage = ((ServedAd.Media) mediaContent).image;
    }
}
