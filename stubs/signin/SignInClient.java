// Stand-in for Play services' sign-in client.
package signin;

public class SignInClient {
    public boolean connected = true;

    public void disconnect() {
        connected = false;
    }
}
