// Stand-in for Play services' ObjectWrapper: carries an object across the ad service's interface.
package wrappers;

public final class ObjectWrapper {
    public final Object wrapped;

    private ObjectWrapper(Object wrapped) {
        this.wrapped = wrapped;
    }

    public static ObjectWrapper wrap(Object object) {
        return new ObjectWrapper(object);
    }
}
