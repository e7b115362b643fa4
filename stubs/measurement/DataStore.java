// Stand-in for the measurement SDK's local analytics database.
package measurement;

public class DataStore extends MeasurementComponent {
    static final String DATABASE = "google_app_measurement_local.db";

    public DataStore(AppMeasurementContext owner) {
        super(owner);
    }

    /** Deletes the stored analytics data. */
    public void resetAnalyticsData() {
        owner.appContext.deleteDatabase(DATABASE);
    }
}
