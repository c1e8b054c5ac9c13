package app.nameholder;

/**
 * The column sync's name for the attribute type check of TypeCheck: a primitive Java type maps to a
 * column that is not nullable.
 */
public final class NameHolder {

    private NameHolder() {
    }

    public static boolean isPrimaryKeyName(String javaType) {
        return TypeCheck.isNonNullableType(javaType);
    }
}
