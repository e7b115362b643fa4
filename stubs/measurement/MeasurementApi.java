// Stand-in for Android's measurement API (MeasurementManager): it records each trigger URI registered and hands back the pending result.
package measurement;

import app.measurement.task.FutureResult;

import java.util.ArrayList;
import java.util.List;

public class MeasurementApi {
    public final List<String> registeredUris = new ArrayList<>();
    /** One result per registration, completed by the system (by the caller here). */
    public final List<FutureResult<Object>> results = new ArrayList<>();

    /**
     * Android's MeasurementManager instead takes a Uri, executor and callback.
     */
    public FutureResult<Object> registerTrigger(String uri) {
        FutureResult<Object> result = new FutureResult<>();
        registeredUris.add(uri);
        results.add(result);
        return result;
    }
}
