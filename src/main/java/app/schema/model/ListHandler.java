/*
 * Sets no content; populate resolves itemType to a model element through the reference property of
 * the same name and skips it when unresolved.
 */
package app.schema.model;

import app.model.ModelElement3;
import app.xml.XmlElement;
import app.wsdl.DocumentModelLoader;

public class ListHandler extends SchemaComponentHandler {
    protected void applyContent(XmlElement element, ModelElement3 child, DocumentModelLoader reader) {
    }
    
    public void populate(XmlElement element, ModelElement3 child, DocumentModelLoader reader) {
        super.populate(element, child, reader);
        applyReferenceAttribute(element, child, reader, "itemType", "itemType");
    }
}
