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

    /** All the annotations of the attribute (getAnnotations). */
    default AnnotationList getAllAnnotations() {
        return getAnnotations();
    }

    default String[] getAnnotationLines() {
        return getAnnotationLines(true);
    }

    /**
     * The annotations as they are written in Java, one a line, such as "@Column(name=\"ID\")": a
     * parameter that refers to a class gives its class literal, one that refers to another element
     * its quoted name, else its text as written. With create false, none where the detail holds no list.
     */
    default String[] getAnnotationLines(boolean create) {
        AnnotationList list = getAnnotations(create);
        Annotation2[] annotations = list == null ? new Annotation2[0] : list.getAnnotations();
        String[] lines = new String[annotations.length];
        for (int i = 0; i < annotations.length; i++) {
            StringBuilder line = new StringBuilder("@").append(annotations[i].getName());
            app.metamodel.AnnotationProperties properties = annotations[i].getProperties();
            AnnotationProperty[] params = properties == null ? new AnnotationProperty[0] : properties.getItems();
            for (int j = 0; j < params.length; j++) {
                line.append(j == 0 ? "(" : ", ").append(params[j].getName()).append('=');
                ModelElement3 element = params[j].getValueElement();
                if (element == null) {
                    line.append(params[j].getValueText());
                } else if ("Class".equals(element.getModelType())) {
                    line.append(app.ddl2.OrmUtils.getQualifiedName(element)).append(".class");
                } else {
                    line.append('"').append(element.getName()).append('"');
                }
            }
            lines[i] = params.length > 0 ? line.append(')').toString() : line.toString();
        }
        return lines;
    }
}
