// Stand-in for Play services' ObjectWrapper.unwrap.
package wrappers;

public final class WrapperUtils {
    private WrapperUtils() {
    }

    public static Object unwrap(ObjectWrapper wrapper) {
        return wrapper.wrapped;
    }
}
