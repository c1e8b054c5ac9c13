/*
 * Base for the schema component handlers. It adds the id attribute as xsdId on top of the shared
 * attribute handling, and offers helpers for occurrence bounds, namespace lists and ref
 * references.
 */
package app.schema.model;

import app.model.ExpressionProperty;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.wsdl.DocumentModelLoader;

public class SchemaComponentHandler extends AbstractHandler {
	
    /**
     * The name and xmlns handling run first. The id is written only when it is present and the
     * node has an xsdId expression property.
     */
    protected void applyAttributes(XmlElement element, ModelElement3 child, DocumentModelLoader reader) {
        super.applyAttributes(element, child, reader);
        String id = element.getAttribute("id", (String)null);
        if (id != null) {
	        ModelProperty p = child.getModelPropertyByName("xsdId");
	        if (p instanceof ExpressionProperty) {
	        	((ExpressionProperty) p).setValue(id);
	        }
        }
    }
    
    protected void applyMaxOccurs(XmlElement element, ModelElement3 child, DocumentModelLoader reader) {
        super.applyIntAttribute(element, child, reader, "maxOccurs", "maxOccurs");
    }
    
    protected void applyMinOccurs(XmlElement element, ModelElement3 child, DocumentModelLoader reader) {
        super.applyIntAttribute(element, child, reader, "minOccurs", "minOccurs");
    }
    
    /**
     * namespace is split on single spaces and stored as raw strings without resolving; for
     * example, "urn:a urn:b" gives two entries.
     */
    protected void applyNamespace(XmlElement element, ModelElement3 child, DocumentModelLoader reader) {
        String[] values = splitAttribute(element, "namespace", " ");
        applyValueSpecifications(element, child, reader, values, false, "namespace");
    }

    public void applyRef(XmlElement element, ModelElement3 child, DocumentModelLoader reader) {
      applyReferenceAttribute(element, child, reader, "ref", "ref");
    }
}
