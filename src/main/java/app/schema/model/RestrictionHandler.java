/*
 * Sets no content; populate resolves base to a model element of an allowed type and leaves base
 * unset when it does not resolve.
 */
package app.schema.model;

import app.model.ModelElement3;
import app.xml.XmlElement;
import app.wsdl.DocumentModelLoader;

public class RestrictionHandler extends SchemaComponentHandler {
    protected void applyContent(XmlElement element, ModelElement3 child, DocumentModelLoader reader) {
    }
    
    public void populate(XmlElement element, ModelElement3 child, DocumentModelLoader reader) {
        super.populate(element, child, reader);
        applyReferenceAttribute(element, child, reader, "base", "base");
    }
}
