package app2;

/**
 * A table that the generated registries of this package fill: each type name (a model, shape,
 * category or resource type) with the fully qualified name of the class that serves it.
 */
public interface ClassNameRegistry {

    void putClassName(String typeName, String className);
}
