/*
 * Sets no content; populate resolves the ref attribute through SchemaComponentHandler.applyRef and
 * leaves ref unset when the name does not resolve.
 */
package app.schema.model;

import app.model.ModelElement3;
import app.xml.XmlElement;
import app.wsdl.DocumentModelLoader;

public class RefHandler extends SchemaComponentHandler {
    protected void applyContent(XmlElement element, ModelElement3 child, DocumentModelLoader reader) {
    }
    
    public void populate(XmlElement element, ModelElement3 child, DocumentModelLoader reader) {
        super.populate(element, child, reader);
        super.applyRef(element, child, reader);
    }
}
