package app.model;

/**
 * The C++, C# and Visual Basic code detail of a class ("DotNetClassCodeDetail"), a code detail whose
 * type is the element it details: the type a
 * delegate or enumeration is written with, by element or by name, with the text written after it
 * and the binding of the template it is.
 */
public interface ModelBody extends CodeDetail {

    /** The classifier that is the type, or null when the type is written by name. */
    default ModelElement3 getClassifier() {
        return getModelPropertyAsMetaModelElement("type");
    }

    default void setType(ModelElement3 type) {
        setModelPropertyAsMetaModelElement("type", type);
    }

    /** The type's name: the classifier's, or the name it is written by. */
    default String getTypeName() {
        return getModelPropertyAsString("type");
    }

    default void setTypeName(String name) {
        setModelPropertyAsTextMetaModelElement("type", name);
    }

    /** The text written after the type (such as "[]" or "*"). */
    default String getTypeModifier() {
        return getModelPropertyAsString("typeModifier");
    }

    default String getExtraText() {
        return getTypeModifier();
    }

    default void setExtraText(String text) {
        setModelPropertyAsString("typeModifier", text);
    }

    default TemplateBindInfo getTemplateBinding() {
        ModelElement3 info = getModelPropertyAsCompositeMetaModelElement("templateTypeBindInfo");
        return info instanceof TemplateBindInfo ? (TemplateBindInfo) info : null;
    }

    default TemplateBindInfo getBinding() {
        return getTemplateBinding();
    }

    default void setTemplateBinding(TemplateBindInfo info) {
        setModelPropertyAsCompositeMetaModelElement("templateTypeBindInfo", info);
    }

    /** The detail's documentation text. */
    default String getText() {
        return getModelPropertyAsString("documentation");
    }

    /** Whether the detail's class is an interface (its "interface" flag). */
    default void setInterface(boolean value) {
        setModelPropertyAsBoolean("interface", value);
    }

    /** How the class's memory is managed (C++ "manageType"). */
    default int getManageType() {
        return getModelPropertyAsInt("manageType");
    }

    default String getDeclarativeAttribute() {
        return getModelPropertyAsString("declarativeAttribute");
    }

    default boolean isFinal() {
        return getModelPropertyAsBoolean("final");
    }

    default boolean isInterface() {
        return getModelPropertyAsBoolean("interface");
    }

    default boolean isShadow() {
        return getModelPropertyAsBoolean("shadow");
    }

    default boolean isStatic() {
        return getModelPropertyAsBoolean("static");
    }

    /** The type's name when it is written by name, else null. */
    default String getTypeValue() {
        return getClassifier() == null ? getTypeName() : null;
    }

    /** The classifier that is the type, as a selection; null when the type is written by name. */
    default Selection getTypeReference() {
        return Selection.of(getClassifier());
    }

    /** The method a delegate stands for ("delegateMethod"), or null. */
    default Selection getDelegateMethod() {
        return Selection.of(getModelPropertyAsCompositeMetaModelElement("delegateMethod"));
    }

    default String getEnumType() {
        return getModelPropertyAsString("enumType");
    }
}
