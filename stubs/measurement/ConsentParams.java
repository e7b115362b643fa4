// Stand-in for the measurement SDK's consent parameter utility, a component set up at start-up.
package measurement;

public class ConsentParams extends MeasurementComponent {
    public ConsentParams(AppMeasurementContext owner) {
        super(owner);
    }

    public void initializeUtility() {
        initializeComponent();
    }
}
