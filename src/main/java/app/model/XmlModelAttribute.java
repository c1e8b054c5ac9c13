package app.model;

/**
 * An XML attribute kept in the model (model type "XMLModelAttribute"): its name, and its value as
 * a value specification whose name is the value's text.
 */
public interface XmlModelAttribute extends ModelElement3 {

    void setValueSpecification(ValueSpecification2 value);

    /** The value specification, which the writer gives the attribute's value by its name. */
    ModelElement3 getReferenced();

    /** The value specification, under the name the WSDL normalizer reads it. */
    default ModelElement3 getValue() {
        return getReferenced();
    }
}
