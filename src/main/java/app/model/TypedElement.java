package app.model;

/**
 * A model element that has a classifier as its type.
 */
public interface TypedElement extends ModelElement3 {

    /** The model type of the element the relationship comes from, while its ends are being changed (property "fromType"). */
    default String getFromType() {
        return getModelPropertyAsString("fromType");
    }

    default void setFromType(String type) {
        setModelPropertyAsString("fromType", type);
    }

    /** The model type of the element the relationship goes to, while its ends are being changed (property "toType"). */
    default String getToType() {
        return getModelPropertyAsString("toType");
    }

    default void setToType(String type) {
        setModelPropertyAsString("toType", type);
    }

    /** The classifier that is the element's type. */
    default ModelElement3 getType() {
        return getModelPropertyAsMetaModelElement("type");
    }

    default void setType(ModelElement3 value) {
        setModelPropertyAsMetaModelElement("type", value);
    }

    /** The operation's return type (property "returnType"): an element or the type's text. */
    default Object getReturnTypeValue() {
        ModelProperty returnType = getModelPropertyByName("returnType");
        return returnType == null ? null : returnType.getValue();
    }

    /** The type's text when no element of the model is the type, else null. */
    default String getTypeName() {
        ModelProperty type = getModelPropertyByName("type");
        Object value = type == null ? null : type.getValue();
        return value instanceof String ? (String) value : null;
    }

    /** The type written by name, when no element of the model is the type. */
    default void setTypeName(String name) {
        setModelPropertyAsTextMetaModelElement("type", name);
    }

    /** The type given by its id (property "typeId"). */
    void setTypeId(String typeId);

    /** The binding of the template the type is (composite property "templateTypeBindInfo"), or null. */
    default TemplateBindInfo getTemplateBinding() {
        ModelElement3 info = getModelPropertyAsCompositeMetaModelElement("templateTypeBindInfo");
        return info instanceof TemplateBindInfo ? (TemplateBindInfo) info : null;
    }

    default void setTemplateBinding(TemplateBindInfo info) {
        setModelPropertyAsCompositeMetaModelElement("templateTypeBindInfo", info);
    }

    /** The value specifications the element holds (composite property "valueList"). */
    default ModelElementCollection getValueList() {
        return getModelPropertyAsCompositeMetaModelElementCollection("valueList", true);
    }
}
