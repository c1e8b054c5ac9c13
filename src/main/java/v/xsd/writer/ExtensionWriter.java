/*
 * Writes an extension's base as a qualified reference and its schemaLocation as a plain string;
 * either attribute is absent when its value is null.
 */
package v.xsd.writer;

import v.model.ExtensionElement;
import app.model.ModelElement3;
import app.xml.XmlElement;
import app.xmlnamespace.NamespaceManager;

public class ExtensionWriter extends IdentifiedWriter {

    @Override
    protected void writeAttributes(ModelElement3 element, XmlElement container,
        NamespaceManager manager) {
        ExtensionElement extensionElement = (ExtensionElement)element;

        super.writeReference(container, "base", extensionElement.getBase(), manager);

        super.writeString(container, "schemaLocation", extensionElement.getSchemaLocation());
    }

}
