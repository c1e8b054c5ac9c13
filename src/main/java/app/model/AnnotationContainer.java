package app.model;

import model.elements.JavaDetail;

/**
 * The Java code detail of an attribute or association end (model type "JavaAttributeCodeDetail"):
 * besides the final flag and the annotations of every Java detail, its transient and volatile
 * modifiers, kept in the "javaTransient" and "javaVolatile" properties.
 */
public interface AnnotationContainer extends JavaDetail {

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

    default boolean isFinal() {
        return isJavaFinal();
    }

    default boolean isTransient() {
        return isJavaTransient();
    }

    default boolean isVolatile() {
        return isJavaVolatile();
    }

    /** A constant attribute is final in Java. */
    default void setConstant(boolean value) {
        setFinal(value);
    }
}
