package app.model;

/**
 * A parameter of an operation as an element of its own, as the model hands it out: its type
 * (property "type"), an element or the type's text.
 */
public interface ParameterElement extends ModelElement3 {

    default Object getTypeValue() {
        ModelProperty type = getModelPropertyByName("type");
        return type == null ? null : type.getValue();
    }

    /** The modifier written with the parameter's type, such as "[]". */
    default String getModifier() {
        return getModelPropertyAsStringSelection("typeModifier");
    }

    /** Its type, an element of the model (a class or a data type). */
    default void setType(ModelElement3 type) {
        setModelPropertyAsTextMetaModelElement("type", type);
    }

    /** Its type as text, where the model holds no element of that name. */
    default void setTypeName(String typeName) {
        setModelPropertyAsTextMetaModelElement("type", typeName);
    }

    default void setTypeModifier(String modifier) {
        setModelPropertyAsStringSelection("typeModifier", modifier);
    }
}
