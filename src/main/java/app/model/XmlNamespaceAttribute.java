package app.model;

/**
 * A namespace declaration kept in the model (model type "XMLNamespaceAttribute"): the schema
 * reader fills it, the namespace manager and the namespace writer read it.
 */
public interface XmlNamespaceAttribute extends ModelElement3 {
    String getNamespace();

    String getPrefix();

    String getSchemaLocation();

    /** The namespace, under the name the namespace manager reads. */
    default String getNamespaceUri() {
        return getNamespace();
    }
}
