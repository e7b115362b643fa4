// Stand-in for the native ad interface that hands out its media content.
package internal;

import android.os.IBinder;
import android.os.RemoteException;

public interface MediaContentSource {
    /** The media content's remote object, or null when the ad has none. */
    IBinder getMediaContent() throws RemoteException;
}
