// Stand-in for the Mobile Ads SDK's flag value registry.
package client;

import internal.ConfigFlag;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ConfigRegistry {
    public static final ConfigRegistry instance = new ConfigRegistry();
    public final Map<ConfigFlag, Object> flagValues = new ConcurrentHashMap<>();
}
