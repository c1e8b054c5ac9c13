/*
 * Copies source and xml:lang as raw text, the latter into the xmlLang property, each only when the
 * attribute is present.
 */
package app.schema.model;

import app.model.ModelElement3;
import app.xml.XmlElement;
import app.wsdl.DocumentModelLoader;

public class DocumentationHandler extends SchemaComponentHandler {
    protected void applyContent(XmlElement element, ModelElement3 child, DocumentModelLoader reader) {
        applyStringAttribute(element, child, reader, "source", "source");
        applyStringAttribute(element, child, reader, "xml:lang", "xmlLang");
    }
}
