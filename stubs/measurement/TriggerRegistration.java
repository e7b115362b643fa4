// Stand-in for the measurement SDK's registration parcel: an app id and a named attribute whose null value means removal.
package measurement;

import java.util.Map;

public final class TriggerRegistration {
    public final String appId;
    /** The key names the registration; a null value removes it. */
    public final Map.Entry<String, Object> attribute;

    public TriggerRegistration(String appId, Map.Entry<String, Object> attribute) {
        this.appId = appId;
        this.attribute = attribute;
    }
}
