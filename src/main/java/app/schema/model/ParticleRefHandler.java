/*
 * Copies maxOccurs and minOccurs as integers in applyContent; populate resolves ref to a model
 * element and leaves ref unset when no allowed type matches.
 */
package app.schema.model;

import app.model.ModelElement3;
import app.xml.XmlElement;
import app.wsdl.DocumentModelLoader;

public class ParticleRefHandler extends SchemaComponentHandler {
    protected void applyContent(XmlElement element, ModelElement3 child, DocumentModelLoader reader) {
        applyIntAttribute(element, child, reader, "maxOccurs", "maxOccurs");
        applyIntAttribute(element, child, reader, "minOccurs", "minOccurs");
    }
    
    public void populate(XmlElement element, ModelElement3 child, DocumentModelLoader reader) {
        super.populate(element, child, reader);
        applyReferenceAttribute(element, child, reader, "ref", "ref");
    }
}
