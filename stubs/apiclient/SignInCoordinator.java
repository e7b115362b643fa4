// Stand-in for Play services' sign-in coordinator.
package apiclient;

import java.util.Set;

import signin.SignInClient;

public class SignInCoordinator {
    public final ConnectionTracker connectionTracker;
    public final SignInClient signInClient;
    public final Set<String> scopes;

    public SignInCoordinator(ConnectionTracker connectionTracker, SignInClient signInClient, Set<String> scopes) {
        this.connectionTracker = connectionTracker;
        this.signInClient = signInClient;
        this.scopes = scopes;
    }
}
