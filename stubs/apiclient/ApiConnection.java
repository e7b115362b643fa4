// Stand-in for Play services' per-API connection.
package apiclient;

import result.ConnectionResult;

public interface ApiConnection {
    void onConnectionFailed(ConnectionResult result, Exception exception);
}
