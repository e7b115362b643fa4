// Stand-in for the Mobile Ads SDK's AdRequest.Builder.
package client;

import java.util.HashSet;

public final class RequestBuilder {
    public final HashSet<String> testDevices = new HashSet<>();
}
