package app.resources;

import app.uml.TypeNames;

/**
 * The type names the type parameter check knows as built in: the primitive types, which no type
 * parameter may be bound to.
 */
public final class BuiltInTypes {

    private BuiltInTypes() {
    }

    public static boolean isKnownType(String typeName) {
        return TypeNames.isPrimitive(typeName);
    }
}
