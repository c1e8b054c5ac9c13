package app.model;

/**
 * The Java code detail of a class ("JavaClassCodeDetail"): whether it is an interface, final or static.
 */
public interface Generalization2 extends ModelElement3 {

    default boolean isInterface() {
        return getModelPropertyAsBoolean("interface");
    }

    default void setInterface(boolean value) {
        setModelPropertyAsBoolean("interface", value);
    }

    /** Whether the code detail is used when code is written. */
    default void setEnabled(boolean value) {
        setModelPropertyAsBoolean("enabled", value);
    }

    default boolean isFinal() {
        return getModelPropertyAsBoolean("final");
    }

    default void setFinal(boolean value) {
        setModelPropertyAsBoolean("final", value);
    }

    default boolean isAbstract() {
        return getModelPropertyAsBoolean("abstract");
    }
    default boolean isStatic() {
        return getModelPropertyAsBoolean("static");
    }

    default void setStatic(boolean value) {
        setModelPropertyAsBoolean("static", value);
    }

    /** The names of general classes that name no class of the model, joined by ", " (property "extendsText"). */
    default String getExtendsText() {
        return getModelPropertyAsString("extendsText");
    }

    default void setExtendsText(String text) {
        setModelPropertyAsString("extendsText", text);
    }

    /** The name the class is given in code, where it differs from the model name. */
    default String getCodeName() {
        return getModelPropertyAsString("codeName");
    }

    default void setCodeName(String name) {
        setModelPropertyAsString("codeName", name);
    }

    /** The documentation the class is given in code. */
    default String getCodeDocumentation() {
        return getModelPropertyAsString("codeDocumentation");
    }

    default void setCodeDocumentation(String documentation) {
        setModelPropertyAsString("codeDocumentation", documentation);
    }

    /** The annotations of the Java class code detail; made on first use. */
    default AnnotationList getAnnotations() {
        return annotationsOf(this);
    }

    /** The annotation list a code detail keeps in its property "annotations", made on first use. */
    static AnnotationList annotationsOf(ModelElement3 detail) {
        Object held = detail.getModelPropertyByName("annotations").getValue();
        if (held instanceof AnnotationList) {
            return (AnnotationList) held;
        }
        AnnotationList list = new AnnotationList();
        detail.getModelPropertyByName("annotations").setValue(list);
        return list;
    }

    /** The annotations of the class (getAnnotations), which its generated class is written with. */
    default AnnotationList getSource() {
        return getAnnotations();
    }
}
