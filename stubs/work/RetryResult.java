// Stand-in for WorkManager's "retry" worker result.
package work;

public final class RetryResult {
    @Override
    public String toString() {
        return "Retry {}";
    }
}
