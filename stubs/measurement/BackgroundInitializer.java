// Stand-in for the measurement SDK's background initializer component.
package measurement;

public class BackgroundInitializer extends MeasurementComponent {
    public BackgroundInitializer(AppMeasurementContext owner) {
        super(owner);
    }
}
