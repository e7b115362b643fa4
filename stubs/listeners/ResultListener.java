// Stand-in for a library result listener.
package listeners;

public interface ResultListener {
    void onResult(Object result);
}
