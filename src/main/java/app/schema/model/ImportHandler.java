/*
 * Copies the namespace and schemaLocation attributes into string properties of the same names,
 * each only when the attribute is present.
 */
package app.schema.model;

import app.model.ModelElement3;
import app.xml.XmlElement;
import app.wsdl.DocumentModelLoader;

public class ImportHandler extends SchemaComponentHandler {
    protected void applyContent(XmlElement element, ModelElement3 child, DocumentModelLoader reader) {
        applyStringAttribute(element, child, reader, "namespace", "namespace");
        applyStringAttribute(element, child, reader, "schemaLocation", "schemaLocation");
    }
}
