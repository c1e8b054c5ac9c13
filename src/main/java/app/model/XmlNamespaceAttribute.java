package app.model;

/**
 * An xmlns declaration kept on a model element (model type "XMLNamespaceAttribute").
 */
public interface XmlNamespaceAttribute extends ModelElement3 {
    String getPrefix();

    String getNamespace();

    String getSchemaLocation();
}
