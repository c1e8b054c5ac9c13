package app.uml;

import java.util.Arrays;
import java.util.List;

import app.model.ModelElement3;

/**
 * The Java type names the code detail and the persistence mapping test: the primitive types, their
 * wrapper classes, and the type name an attribute element shows.
 */
public final class TypeNames {

    private static final List<String> PRIMITIVES = Arrays.asList(
            "boolean", "byte", "char", "short", "int", "long", "float", "double");

    private static final List<String> WRAPPERS = Arrays.asList(
            "Boolean", "Byte", "Character", "Short", "Integer", "Long", "Float", "Double", "String");

    private TypeNames() {
    }

    public static boolean isPrimitive(String typeName) {
        return typeName != null && PRIMITIVES.contains(typeName);
    }

    /** Whether the name is a wrapper of a primitive type (or String), with or without "java.lang.". */
    public static boolean isWrapper(String typeName) {
        if (typeName == null) {
            return false;
        }
        String simple = typeName.startsWith("java.lang.") ? typeName.substring("java.lang.".length()) : typeName;
        return WRAPPERS.contains(simple);
    }

    /** The type of an attribute element as it shows it: the type element's name, else its type name. */
    public static String getTypeName(ModelElement3 attribute) {
        ModelElement3 type = attribute.getModelPropertyAsMetaModelElement("type");
        return type != null ? type.getName() : attribute.getModelPropertyAsString("typeName");
    }
}
