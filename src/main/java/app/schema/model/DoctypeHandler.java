/*
 * Copies the system and public attributes as raw text into string properties of the same names,
 * each only when present.
 */
package app.schema.model;

import app.model.ModelElement3;
import app.xml.XmlElement;
import app.wsdl.DocumentModelLoader;

public class DoctypeHandler extends SchemaComponentHandler {
    protected void applyContent(XmlElement element, ModelElement3 child, DocumentModelLoader reader) {
        applyStringAttribute(element, child, reader, "system", "system");
        applyStringAttribute(element, child, reader, "public", "public");
    }
}
