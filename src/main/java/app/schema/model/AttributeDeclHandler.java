package app.schema.model;

import app.model.AttributeDeclaration;
import app.model.ModelElement3;
import app.xml.XmlElement;
import app.wsdl.DocumentModelLoader;

/**
 * The cast assumes this handler is only used for AttributeDeclaration nodes.
 */
public class AttributeDeclHandler extends SchemaComponentHandler {
    protected void applyContent(XmlElement element, ModelElement3 child, DocumentModelLoader reader) {
    	AttributeDeclaration se = (AttributeDeclaration)child;
    	se.setDefaultValue(element.getAttribute("default", (String)null));
    	se.setFixedValue(element.getAttribute("fixed", (String)null));
    	se.setForm(element.getIntAttribute("form"));
    	// The use attribute is mapped to a code through ColumnExportStyle.
    	super.applyIndexedAttribute(element, child, reader, "use", "use", new ColumnExportStyle());
    }
    
    public void populate(XmlElement element, ModelElement3 child, DocumentModelLoader reader) {
        super.populate(element, child, reader);
        super.applyRef(element, child, reader);
        // Resolves ref and type only after creation, once their targets can exist in the model.
        super.applyType(element, child, reader);
    }
}
