// Stand-in for Kotlin's string concatenation helper.
package strings;

public final class StringHelper {
    private StringHelper() {
    }

    public static String join(String first, Object second) {
        return first + second;
    }
}
