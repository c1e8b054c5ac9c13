/*
 * Writes an import's namespace and schemaLocation as plain strings, each skipped when null; the
 * namespace is copied as given rather than resolved through the manager.
 */
package v.xsd.writer;

import v.model.ImportElement;
import app.model.ModelElement3;
import app.xml.XmlElement;
import app.xmlnamespace.NamespaceManager;

public class ImportWriter extends IdentifiedWriter {

    @Override
    protected void writeAttributes(ModelElement3 element, XmlElement container,
        NamespaceManager manager) {

        ImportElement importElement = (ImportElement)element;

        super.writeString(container, "namespace", importElement.getNamespace());

        super.writeString(container, "schemaLocation", importElement.getSchemaLocation());
    }
}
