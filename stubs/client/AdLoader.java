// Stand-in for the Mobile Ads SDK's service-side ad loader interface.
package client;

import android.os.Bundle;
import android.os.RemoteException;

public interface AdLoader {
    void loadAd(Bundle request) throws RemoteException;
}
