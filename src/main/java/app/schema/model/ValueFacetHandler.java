/*
 * Sets no content; populate resolves value as a reference to a model element, whereas the facet
 * handlers that copy fixed parse value as an integer.
 */
package app.schema.model;

import app.model.ModelElement3;
import app.xml.XmlElement;
import app.wsdl.DocumentModelLoader;

public class ValueFacetHandler extends SchemaComponentHandler {
    protected void applyContent(XmlElement element, ModelElement3 child, DocumentModelLoader reader) {
    }
    
    public void populate(XmlElement element, ModelElement3 child, DocumentModelLoader reader) {
        super.populate(element, child, reader);
        super.applyReferenceAttribute(element, child, reader, "value", "value");
    }
}
