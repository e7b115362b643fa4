// Stand-in for Play services' connection tracker: one client's connection, and the account to use once connected.
package apiclient;

import apiservice.ApiClient;

import common.AccountAccessor;

import java.util.Set;

import result.ConnectionResult;

public class ConnectionTracker {
    public final ApiManager manager;
    public final Object apiKey;
    public final ApiClient client;
    public boolean connected;
    public AccountAccessor accountAccessor;
    public Set<String> scopes;

    public ConnectionTracker(ApiManager manager, Object apiKey, ApiClient client) {
        this.manager = manager;
        this.apiKey = apiKey;
        this.client = client;
    }

    /** Fails the connection registered under this tracker's key, if there still is one. */
    public void handleConnectionFailure(ConnectionResult result) {
        ApiConnection connection = manager.connections.get(apiKey);
        if (connection != null) {
            connection.onConnectionFailed(result, null);
        }
    }
}
