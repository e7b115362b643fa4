// Stand-in for Play services' connection result: an error code, 0 meaning success.
package result;

public final class ConnectionResult {
    public final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        // Prints only the numeric code, unlike Play services, which also names the status and
        // gives the resolution and message.
        return "ConnectionResult{statusCode=" + errorCode + "}";
    }
}
