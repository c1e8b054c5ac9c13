package app.model;

/**
 * A namespace declaration of a WSDL or XML schema document (model type "XMLNamespaceAttribute"):
 * its prefix, null for the default namespace, and the namespace it binds.
 */
public interface XmlNamespaceAttribute extends ModelElement3 {

    String getPrefix();

    String getNamespace();
}
