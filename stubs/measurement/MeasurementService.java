// Stand-in for the remote measurement service (IMeasurementService): it records what it is sent; binder calls may throw RemoteException.
package measurement;

import android.os.RemoteException;

public class MeasurementService {
    public long screenId;
    public String screenName;
    public String screenClass;
    public String screenPackage;
    public String consent;
    public ClientRecord clientRecord;

    public void setCurrentScreen(long screenId, String screenName, String screenClass, String packageName)
            throws RemoteException {
        this.screenId = screenId;
        this.screenName = screenName;
        this.screenClass = screenClass;
        this.screenPackage = packageName;
    }

    public void setConsent(String consent) throws RemoteException {
        this.consent = consent;
    }

    public void sendClientRecord(ClientRecord clientRecord) throws RemoteException {
        this.clientRecord = clientRecord;
    }
}
