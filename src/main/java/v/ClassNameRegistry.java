/*
 * Receives category and class-name pairs registered by the generated initCategoryFactory method.
 */
package v;

public interface ClassNameRegistry {
    void putClassName(String category, String className);
}
