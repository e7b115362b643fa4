// Stand-in for Play services' resolve-account response: its result and the account accessor's binder.
package common;

import android.os.IBinder;

import result.ConnectionResult;

public class ResultHolder {
    public final ConnectionResult connectionResult;
    public final IBinder accountAccessorBinder;

    public ResultHolder(ConnectionResult connectionResult, IBinder accountAccessorBinder) {
        this.connectionResult = connectionResult;
        this.accountAccessorBinder = accountAccessorBinder;
    }
}
