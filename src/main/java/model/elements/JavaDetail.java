package model.elements;

import app.model.AnnotationList;
import app.model.ModelElement3;

/**
 * The Java code detail of a model element, which the element owns through its composite property
 * "prineVio": its final, static and interface flags, kept in the "javaFinal", "javaStatic" and
 * "javaInterface" properties, and its annotations.
 */
public interface JavaDetail extends ModelElement3 {

    /**
     * The annotations of the detail, kept in its "annotations" property; with create false, null
     * when it has none yet.
     */
    default AnnotationList getAnnotations(boolean create) {
        app.model.ModelProperty property = getModelPropertyByName("annotations");
        Object value = property.getValue();
        if (value == null && create) {
            value = new AnnotationList();
            property.setValue(value);
        }
        return (AnnotationList) value;
    }

    default AnnotationList getAnnotations() {
        return getAnnotations(true);
    }

    default boolean isJavaFinal() {
        return getModelPropertyAsBoolean("javaFinal");
    }

    default void setFinal(boolean value) {
        setModelPropertyAsBoolean("javaFinal", value);
    }

    default boolean isJavaStatic() {
        return getModelPropertyAsBoolean("javaStatic");
    }

    default boolean isJavaInterface() {
        return getModelPropertyAsBoolean("javaInterface");
    }
}
