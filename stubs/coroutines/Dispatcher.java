// Stand-in for kotlinx.coroutines' CoroutineDispatcher.
package coroutines;

public abstract class Dispatcher {
    /** Runs the block in the given context, on this dispatcher's threads. */
    public abstract void dispatch(Object context, Runnable block);

    /** False when the block may run at once on the calling thread. */
    public boolean isDispatchNeeded(Object context) {
        return true;
    }
}
