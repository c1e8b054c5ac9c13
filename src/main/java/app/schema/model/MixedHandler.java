/*
 * Copies the mixed attribute, parsed as a boolean, into the mixed property when the attribute is
 * present.
 */
package app.schema.model;

import app.model.ModelElement3;
import app.xml.XmlElement;
import app.wsdl.DocumentModelLoader;

public class MixedHandler extends SchemaComponentHandler {
    protected void applyContent(XmlElement element, ModelElement3 child, DocumentModelLoader reader) {
        applyBooleanAttribute(element, child, reader, "mixed", "mixed");
    }
}
