// Stand-in for the measurement SDK's app record: the app it describes, its consent and its registrations by name.
package measurement;

import java.util.HashMap;
import java.util.Map;

public final class ClientRecord {
    public final String appId;
    public final String packageName;
    public final String appInstanceId;
    public final String dmaConsent;
    public final Map<String, Object> registrations = new HashMap<>();

    public ClientRecord(String appId, String packageName, String appInstanceId, String dmaConsent) {
        this.appId = appId;
        this.packageName = packageName;
        this.appInstanceId = appInstanceId;
        this.dmaConsent = dmaConsent;
    }
}
