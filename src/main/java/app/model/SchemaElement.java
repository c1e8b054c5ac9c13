package app.model;

/**
 * An XML schema element (model type "XSDSchema").
 */
public interface SchemaElement extends ModelElement3 {

    /** The schema's target namespace. */
    String getNamespace();

    int getAttributeFormDefault();

    int getElementFormDefault();

    String[] getFinalDefault();

    String getTargetNamespace();

    String getVersion();

    String getLang();
}
