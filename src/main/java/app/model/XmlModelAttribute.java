package app.model;

/**
 * An XML attribute kept in the model (model type "XMLModelAttribute"): its name, and its value as
 * a value specification.
 */
public interface XmlModelAttribute extends ModelElement3 {

    void setValueSpecification(ValueSpecification2 value);
}
