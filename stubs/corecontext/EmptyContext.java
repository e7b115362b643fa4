// Stand-in for Kotlin's EmptyCoroutineContext.
package corecontext;

/**
 * Unlike Kotlin's object, it implements no coroutine context operations.
 */
public final class EmptyContext {
    public static final EmptyContext INSTANCE = new EmptyContext();

    private EmptyContext() {
    }

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }
}
