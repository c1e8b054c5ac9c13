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

    /** The parameter's type when it is a model element, else null. */
    default ModelElement3 getTypeElement() {
        Object type = getTypeValue();
        return type instanceof ModelElement3 ? (ModelElement3) type : null;
    }

    /** The parameter's type as text: the type element's name, or the type's text. */
    default String getTypeName() {
        Object type = getTypeValue();
        return type instanceof ModelElement3 ? ((ModelElement3) type).getName() : type == null ? "" : type.toString();
    }

    /** The array suffix written after the type (its modifier, such as "[]"), or null. */
    default String getArraySuffix() {
        String modifier = getModifier();
        return modifier == null || modifier.length() == 0 ? null : modifier;
    }

    /** The modifier written with the parameter's type, such as "[]". */
    default String getModifier() {
        return getModelPropertyAsStringSelection("typeModifier");
    }
}
