// Stand-in for the measurement SDK's session services, which hold the engagement timer.
package measurement;

public class ServiceRegistry extends MeasurementComponent {
    public final EngagementTimer timer = new EngagementTimer();

    public ServiceRegistry(AppMeasurementContext owner) {
        super(owner);
    }
}
