/*
 * Extends AbstractHandler directly, so no id is read; populate resolves the value attribute to a
 * model element and leaves value unset when unresolved.
 */
package app.schema.model;

import app.model.ModelElement3;
import app.xml.XmlElement;
import app.wsdl.DocumentModelLoader;

public class ValueElementHandler extends AbstractHandler {
    protected void applyContent(XmlElement element, ModelElement3 child, DocumentModelLoader reader) {
    }
    
    public void populate(XmlElement element, ModelElement3 child, DocumentModelLoader reader) {
        super.populate(element, child, reader);
        super.applyValue(element, child, reader);
    }
}
