// Stand-in for the Kotlin runtime's null checks.
package checks;

public final class NullChecks {
    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    /**
     * Plain RuntimeException here; Kotlin throws UninitializedPropertyAccessException.
     */
    public static void throwUninitialized(String name) {
        throw new RuntimeException("lateinit property " + name + " has not been initialized");
    }
}
