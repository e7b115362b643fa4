// Stand-in for the measurement SDK's install referrer client, bound to one measurement context.
package measurement;

public final class InstallReferrerClient {
    public final AppMeasurementContext measurementContext;

    public InstallReferrerClient(AppMeasurementContext measurementContext) {
        this.measurementContext = measurementContext;
    }
}
