/*
 * Copies fixed as a boolean and value as an integer into properties of the same names, each only
 * when present.
 */
package app.schema.model;

import app.model.ModelElement3;
import app.xml.XmlElement;
import app.wsdl.DocumentModelLoader;

public class ConstantHandler extends SchemaComponentHandler {
    protected void applyContent(XmlElement element, ModelElement3 child, DocumentModelLoader reader) {
        applyBooleanAttribute(element, child, reader, "fixed", "fixed");
        applyIntAttribute(element, child, reader, "value", "value");
    }
}
