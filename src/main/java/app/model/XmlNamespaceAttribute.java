package app.model;

/**
 * An XML schema model element as the generators read it; v.xsd.writer.HandlerRegistry names
 * the writer of each model type.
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
