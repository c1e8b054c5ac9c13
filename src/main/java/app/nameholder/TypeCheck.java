package app.nameholder;

import app.uml.TypeNames;

/**
 * Java type checks of the attribute/column mapping: a type that cannot hold null (a primitive)
 * gives a column that is not nullable.
 */
public final class TypeCheck {

    private TypeCheck() {
    }

    public static boolean isNonNullableType(String javaType) {
        return TypeNames.isPrimitive(javaType == null ? null : javaType.trim());
    }
}
