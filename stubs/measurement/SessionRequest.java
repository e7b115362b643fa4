// Stand-in for the measurement SDK's start-up request.
package measurement;

import android.content.Context;

import com.google.android.gms.internal.measurement.InitializationParams;

public class SessionRequest {
    public final Context context;
    /** The google app id given in code; null to use the app's google_app_id resource. */
    public final String configuredAppId;
    /** Init params from a client that started measurement remotely; null for the app itself. */
    public final InitializationParams initParams;
    /** The measurement module's version; 0 when measurement runs from the app's own code. */
    public final long identityId;

    public SessionRequest(Context context, String configuredAppId, InitializationParams initParams, long identityId) {
        this.context = context;
        this.configuredAppId = configuredAppId;
        this.initParams = initParams;
        this.identityId = identityId;
    }
}
