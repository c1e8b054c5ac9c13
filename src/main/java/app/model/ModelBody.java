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
}
