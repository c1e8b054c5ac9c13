package v.xsd.writer;

import app.model.ModelElement3;
import app.model.XmlNamespaceAttribute;
import app.xml.XmlElement;
import app.xmlnamespace.NamespaceManager;

public class NamespaceWriter extends ComponentWriter {

    @Override
    public XmlElement serialize(ModelElement3 element, XmlElement container,
        NamespaceManager manager) {
        XmlNamespaceAttribute nsDeclaration = (XmlNamespaceAttribute)element;

        // The namespace prefix may be null
        String nsPrefix = nsDeclaration.getPrefix();

        String namespace = nsDeclaration.getNamespace();
        String schemaLocation = nsDeclaration.getSchemaLocation();

        // Only add the namespace declaration if the manager accepts the namespace:
        if (manager.isUsableNamespace(namespace)) {
            String qualifiedName;
            // With a prefix the result is "xmlns:p"; without one it declares the default
            // namespace.
            if (nsPrefix != null) {
                qualifiedName = "xmlns:" + nsPrefix;
            } else {
                qualifiedName = "xmlns"; // Assume the "default namespace"
            }
            container.setAttribute(qualifiedName, namespace);

            // The schema location is written only for a prefixed declaration, e.g. prefix "a"
            // gives the attribute "a:schemaLocation".
            if (nsPrefix != null && schemaLocation != null) {
                String targetLocation = nsPrefix + ":schemaLocation";
                container.setAttribute(targetLocation, schemaLocation);
            }
        }

        // Only attributes are added to the container; no element is created:
        return null;
    }
}
