/*
 * Names each node after the element's text rather than a name attribute, and in populate resolves
 * the value attribute as a reference. As a direct AbstractHandler subclass, it reads no id.
 */
package app.schema.model;

import app.model.ModelElement3;
import app.xml.XmlElement;
import app.wsdl.DocumentModelLoader;

public class SimpleValueHandler extends AbstractHandler {
    protected void applyContent(XmlElement element, ModelElement3 child, DocumentModelLoader reader) {
    }
    
    /**
     * isNamed returns false, so applyAttributes does not replace this text-derived name with a
     * name attribute.
     */
    protected ModelElement3 createNode(XmlElement element, ModelElement3 parent, DocumentModelLoader reader) {
        ModelElement3 child = super.createNode(element, parent, reader);
        if (child != null) {
            String value = element.getText();
            child.setName(value);
        }
        return child;
    }
    
    protected boolean isNamed() {
        return false;
    }
    
    public void populate(XmlElement element, ModelElement3 child, DocumentModelLoader reader) {
        super.populate(element, child, reader);
        super.applyValue(element, child, reader);
    }
}
