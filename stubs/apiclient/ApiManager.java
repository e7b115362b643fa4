// Stand-in for Play services' API manager: the live connection of each API, by key.
package apiclient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ApiManager {
    public final Map<Object, ApiConnection> connections = new ConcurrentHashMap<>();
}
