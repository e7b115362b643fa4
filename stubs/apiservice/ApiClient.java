// Stand-in for Play services' API client: connects by asking the broker for its service with an account and scopes.
package apiservice;

import common.AccountAccessor;

import java.util.Set;

public class ApiClient {
    private final Set<String> scopes;
    private boolean connected;
    public AccountAccessor serviceAccount;
    public Set<String> serviceScopes;
    public String disconnectReason;

    public ApiClient(Set<String> scopes) {
        this.scopes = scopes;
    }

    public boolean isConnected() {
        return connected;
    }

    public Set<String> getScopes() {
        return scopes;
    }

    /** Asks for the remote service as the given account and scopes; the client is connected once it is had. */
    public void getRemoteService(AccountAccessor accessor, Set<String> scopes) {
        serviceAccount = accessor;
        serviceScopes = scopes;
        connected = true;
    }

    public void disconnectWithReason(String reason) {
        disconnectReason = reason;
        connected = false;
    }
}
