// Stand-in for the measurement SDK's install referrer request: the client that asked and the package asked about.
package measurement;

public final class InstallReferrerRequest {
    public final InstallReferrerClient referrerClient;
    public final String packageName;

    public InstallReferrerRequest(InstallReferrerClient referrerClient, String packageName) {
        this.referrerClient = referrerClient;
        this.packageName = packageName;
    }
}
