// Stand-in for the Mobile Ads SDK's built ad request.
package client;

import java.util.ArrayList;

public final class AdRequestData {
    public final ArrayList<String> testDevices;

    public AdRequestData(RequestBuilder builder) {
        this.testDevices = new ArrayList<>(builder.testDevices);
    }
}
