// Stand-in for the measurement SDK's storage consent settings (ad and analytics storage).
package measurement;

import java.util.EnumMap;
import java.util.Map;

public class ConsentSettingsHelper {
    /** The types kept in the stored string, in order after the "G1" prefix. */
    static final ConsentType[] STORED_TYPES = {ConsentType.AD_STORAGE, ConsentType.ANALYTICS_STORAGE};

    public final EnumMap<ConsentType, ConsentStatus> statuses;
    public final int source;

    public ConsentSettingsHelper(Map<ConsentType, ConsentStatus> statuses, int source) {
        this.statuses = new EnumMap<>(ConsentType.class);
        this.statuses.putAll(statuses);
        this.source = source;
    }

    /** A consent that sets no type. */
    public ConsentSettingsHelper(int source) {
        this(new EnumMap<>(ConsentType.class), source);
    }

    /** A lower source number outranks a higher one; an equal source replaces the stored one. */
    public static boolean isHigherPriority(int proposedSource, int storedSource) {
        return proposedSource <= storedSource;
    }

    /** Only a denied type counts as not granted. */
    public boolean isGranted(ConsentType type) {
        return statuses.get(type) != ConsentStatus.DENIED;
    }

    /** "G1" and one status character per stored type, e.g. "G110". */
    public String serialize() {
        StringBuilder builder = new StringBuilder("G1");
        for (ConsentType type : STORED_TYPES) {
            builder.append(statuses.getOrDefault(type, ConsentStatus.UNINITIALIZED).code);
        }
        return builder.toString();
    }

    public static ConsentSettingsHelper parse(String serialized, int source) {
        EnumMap<ConsentType, ConsentStatus> statuses = new EnumMap<>(ConsentType.class);
        if (serialized != null && serialized.startsWith("G1")) {
            for (int i = 0; i < STORED_TYPES.length && i + 2 < serialized.length(); i++) {
                statuses.put(STORED_TYPES[i], ConsentStatus.fromCode(serialized.charAt(i + 2)));
            }
        }
        return new ConsentSettingsHelper(statuses, source);
    }

    /** The proposed statuses over the stored ones (or over none), leaving out unset ones. */
    static EnumMap<ConsentType, ConsentStatus> merge(Map<ConsentType, ConsentStatus> stored, Map<ConsentType, ConsentStatus> proposed, boolean keepStored) {
        EnumMap<ConsentType, ConsentStatus> merged = new EnumMap<>(ConsentType.class);
        if (keepStored) {
            merged.putAll(stored);
        }
        proposed.forEach((type, status) -> {
            if (status != ConsentStatus.UNINITIALIZED) {
                merged.put(type, status);
            }
        });
        return merged;
    }

    @Override
    public String toString() {
        return serialize() + " source " + source;
    }
}
