// Stand-in for kotlinx.coroutines' handleCoroutineException.
package coroutines;

public final class ExceptionHandlers {
    private ExceptionHandlers() {
    }

    /** The contexts here carry no handler of their own, so the error goes to the thread's handler. */
    public static void handle(Object context, Throwable error) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
    }
}
