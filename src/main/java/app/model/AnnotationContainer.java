package app.model;

/**
 * The Java code detail of an attribute or association end (model type "JavaAttributeCodeDetail"):
 * its final, transient and volatile modifiers, kept in the "javaFinal", "javaTransient" and
 * "javaVolatile" properties, and its annotations.
 */
public interface AnnotationContainer extends ModelElement3 {

    /** The annotations of the detail; with create false, null when it has none yet. */
    AnnotationList getAnnotations(boolean create);

    default AnnotationList getAnnotations() {
        return getAnnotations(true);
    }

    default boolean isJavaFinal() {
        return getModelPropertyAsBoolean("javaFinal");
    }

    default void setFinal(boolean value) {
        setModelPropertyAsBoolean("javaFinal", value);
    }

    default boolean isJavaTransient() {
        return getModelPropertyAsBoolean("javaTransient");
    }

    default void setTransient(boolean value) {
        setModelPropertyAsBoolean("javaTransient", value);
    }

    default boolean isJavaVolatile() {
        return getModelPropertyAsBoolean("javaVolatile");
    }

    default void setVolatile(boolean value) {
        setModelPropertyAsBoolean("javaVolatile", value);
    }
}
