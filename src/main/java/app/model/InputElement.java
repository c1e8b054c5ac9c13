package app.model;

/**
 * An input element of a service task's call: named by its nickname, with its values and string values.
 */
public interface InputElement extends ModelElement3 {

    default StringValues getValues() {
        return (StringValues) getModelPropertyAsCompositeMetaModelElement("values");
    }

    default StringValues getStringValues() {
        return (StringValues) getModelPropertyAsCompositeMetaModelElement("stringValues");
    }
}
