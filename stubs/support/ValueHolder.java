// Stand-in for Guava's ToStringHelper.ValueHolder: one link in the helper's chain of values.
package support;

public class ValueHolder {
    public String name;
    public Object value;
    public ValueHolder next;

    /** The arguments only pick this constructor; a new holder starts empty. */
    public ValueHolder(int kind, boolean flag) {
    }
}
