package app.util;

/**
 * Compares the names and texts of two model members (type names, role names, comments): they
 * match when both are null or both hold the same text.
 */
public final class TypeCompatibility {
    private TypeCompatibility() {
    }

    public static boolean isCompatible(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean areCompatible(Object a, Object b) {
        return isCompatible(a, b);
    }

    public static boolean areEqual(Object a, Object b) {
        return isCompatible(a, b);
    }

    public static boolean matches(Object a, Object b) {
        return isCompatible(a, b);
    }
}
