// Stand-in for Play services' sign-in response.
package signin;

import common.ResultHolder;

import result.ConnectionResult;

public class SignInResponse {
    public final ConnectionResult connectionResult;
    public final ResultHolder resolveResponse;

    public SignInResponse(ConnectionResult connectionResult, ResultHolder resolveResponse) {
        this.connectionResult = connectionResult;
        this.resolveResponse = resolveResponse;
    }
}
