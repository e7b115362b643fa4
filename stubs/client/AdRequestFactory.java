// Stand-in for the Mobile Ads SDK's request parcel factory: the request as it is sent to the service.
package client;

import android.content.Context;
import android.os.Bundle;

public final class AdRequestFactory {
    private AdRequestFactory() {
    }

    public static Bundle create(Context context, AdRequestData data) {
        Bundle request = new Bundle();
        request.putString("package_name", context.getPackageName());
        request.putStringArrayList("test_devices", data.testDevices);
        return request;
    }
}
