package app.model;

/**
 * An XML schema element (model type "XSDSchema").
 */
public interface SchemaElement extends ModelElement3 {

    /** The schema's target namespace. */
    String getNamespace();

    default String getTargetNamespace() {
        return getNamespace();
    }
}
