// Stand-in for WorkManager's work spec.
package helpers;

public class WorkSpec {
    public final String id;

    public WorkSpec(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "{WorkSpec: " + id + "}";
    }
}
