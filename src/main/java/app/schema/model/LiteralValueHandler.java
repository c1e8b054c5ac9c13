/*
 * Copies the value attribute as raw text into the string property value, only when it is present.
 */
package app.schema.model;

import app.model.ModelElement3;
import app.xml.XmlElement;
import app.wsdl.DocumentModelLoader;

public class LiteralValueHandler extends SchemaComponentHandler {
    protected void applyContent(XmlElement element, ModelElement3 child, DocumentModelLoader reader) {
        applyStringAttribute(element, child, reader, "value", "value");
    }
}
