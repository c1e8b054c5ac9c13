/*
 * Copies schemaLocation as a string property in applyContent; populate then resolves base to a
 * model element and leaves base unset when it does not resolve.
 */
package app.schema.model;

import app.model.ModelElement3;
import app.xml.XmlElement;
import app.wsdl.DocumentModelLoader;

public class ExtensionHandler extends SchemaComponentHandler {
    protected void applyContent(XmlElement element, ModelElement3 child, DocumentModelLoader reader) {
        applyStringAttribute(element, child, reader, "schemaLocation", "schemaLocation");
    }
    
    public void populate(XmlElement element, ModelElement3 child, DocumentModelLoader reader) {
        super.populate(element, child, reader);
        applyReferenceAttribute(element, child, reader, "base", "base");
    }
}
