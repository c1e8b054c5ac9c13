package app.model;

/**
 * A model element that has a classifier as its type.
 */
public interface TypedElement extends ModelElement3 {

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
}
