// Stand-in for Guava's MoreObjects.ToStringHelper: "ClassName{name=value, value}" from a chain of holders.
package helpers;

import support.ValueHolder;

public class ToStringHelper {
    private final String className;
    private final ValueHolder holderHead = new ValueHolder(0, false);
    public ValueHolder holderTail = holderHead;

    public ToStringHelper(String className) {
        this.className = className;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(className).append('{');
        String separator = "";
        for (ValueHolder holder = holderHead.next; holder != null; holder = holder.next) {
            builder.append(separator);
            separator = ", ";
            if (holder.name != null) {
                builder.append(holder.name).append('=');
            }
            // An array value prints as its identity string here, while Guava prints its contents.
            builder.append(holder.value);
        }
        return builder.append('}').toString();
    }
}
