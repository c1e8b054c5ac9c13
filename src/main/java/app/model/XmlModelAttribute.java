package app.model;

/**
 * An XML attribute kept on a model element (model type "XMLModelAttribute"): its name, and its
 * value held as a value specification.
 */
public interface XmlModelAttribute extends ModelElement3 {

    void setValueSpecification(ValueSpecification2 value);
}
