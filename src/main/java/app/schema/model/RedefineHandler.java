/*
 * Copies the schemaLocation attribute into the node's string property of that name when it is
 * present.
 */
package app.schema.model;

import app.model.ModelElement3;
import app.xml.XmlElement;
import app.wsdl.DocumentModelLoader;

public class RedefineHandler extends SchemaComponentHandler {
    protected void applyContent(XmlElement element, ModelElement3 child, DocumentModelLoader reader) {
        applyStringAttribute(element, child, reader, "schemaLocation", "schemaLocation");
    }
}
