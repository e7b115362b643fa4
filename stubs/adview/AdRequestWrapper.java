// Stand-in for the Mobile Ads SDK's AdRequest: wraps the request data a banner loads with.
package adview;

import client.AdRequestData;

public final class AdRequestWrapper {
    public final AdRequestData request;

    public AdRequestWrapper(AdRequestData request) {
        this.request = request;
    }
}
