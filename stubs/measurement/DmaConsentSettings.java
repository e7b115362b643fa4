// Stand-in for the measurement SDK's DMA consent settings (ad user data).
package measurement;

import android.os.Bundle;

import java.util.EnumMap;
import java.util.Map;

public class DmaConsentSettings {
    public final EnumMap<ConsentType, ConsentStatus> statuses = new EnumMap<>(ConsentType.class);
    public final int source;
    public final Boolean isDmaRegion;
    public final String cpsDisplay;
    /** "source;ad user data status;DMA region (1, 0 or -);CPS display", as stored. */
    public final String serialized;

    public DmaConsentSettings(Map<ConsentType, ConsentStatus> statuses, int source, Boolean isDmaRegion, String cpsDisplay) {
        this.statuses.putAll(statuses);
        this.source = source;
        this.isDmaRegion = isDmaRegion;
        this.cpsDisplay = cpsDisplay;
        this.serialized = source + ";" + this.statuses.getOrDefault(ConsentType.AD_USER_DATA, ConsentStatus.UNINITIALIZED).code
                + ";" + (isDmaRegion == null ? "-" : isDmaRegion ? "1" : "0") + ";" + (cpsDisplay == null ? "" : cpsDisplay);
    }

    public DmaConsentSettings(Boolean adUserData, int source, Boolean isDmaRegion, String cpsDisplay) {
        this(adUserData == null ? Map.of() : Map.of(ConsentType.AD_USER_DATA, adUserData ? ConsentStatus.GRANTED : ConsentStatus.DENIED),
                source, isDmaRegion, cpsDisplay);
    }

    /** Reads a stored string back; nothing stored gives source 100 with no status. */
    public static DmaConsentSettings parse(String serialized) {
        if (serialized == null) {
            return new DmaConsentSettings((Boolean) null, 100, null, null);
        }
        String[] parts = serialized.split(";", 4);
        Map<ConsentType, ConsentStatus> statuses = Map.of(ConsentType.AD_USER_DATA, ConsentStatus.fromCode(parts[1].charAt(0)));
        Boolean isDmaRegion = "-".equals(parts[2]) ? null : "1".equals(parts[2]);
        return new DmaConsentSettings(statuses, Integer.parseInt(parts[0]), isDmaRegion, parts[3].isEmpty() ? null : parts[3]);
    }

    /** Reads "ad_user_data" ("granted" or "denied") from a consent bundle. */
    public static DmaConsentSettings fromBundle(Bundle bundle, int source) {
        return new DmaConsentSettings(Map.of(ConsentType.AD_USER_DATA, ConsentStatus.fromString(bundle.getString("ad_user_data"))),
                source, null, null);
    }

    @Override
    public String toString() {
        return serialized;
    }
}
