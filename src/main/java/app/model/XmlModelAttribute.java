package app.model;

/**
 * One XML attribute kept on a model element (model type "XMLModelAttribute"): its name and a
 * value specification holding its value.
 */
public interface XmlModelAttribute extends ModelElement3 {
    void setValueSpecification(ValueSpecification2 value);

    ModelElement3 getValue();
}
