// Stand-in for kotlinx.coroutines' DispatchException: a dispatcher failure, naming the dispatcher and context.
package coroutines;

public final class DispatchException extends RuntimeException {
    public DispatchException(Throwable cause, Dispatcher dispatcher, Object context) {
        super("Coroutine dispatcher " + dispatcher + " threw an exception, context = " + context, cause);
    }
}
