// Stand-in for kotlinx.coroutines' safeDispatch.
package scheduling;

import coroutines.DispatchException;
import coroutines.Dispatcher;

public final class DispatchHelper {
    private DispatchHelper() {
    }

    public static void safeDispatch(Dispatcher dispatcher, Object context, Runnable block) {
        try {
            dispatcher.dispatch(context, block);
        } catch (Throwable error) {
            throw new DispatchException(error, dispatcher, context);
        }
    }
}
