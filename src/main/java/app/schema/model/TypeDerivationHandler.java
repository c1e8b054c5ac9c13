/*
 * Copies abstract and mixed as booleans, and in populate turns final and block into
 * space-separated lists of ValueSpecifications.
 */
package app.schema.model;

import app.model.ModelElement3;
import app.xml.XmlElement;
import app.wsdl.DocumentModelLoader;

public class TypeDerivationHandler extends SchemaComponentHandler {
	
	protected void applyContent(XmlElement element, ModelElement3 child, DocumentModelLoader reader) {
		super.applyBooleanAttribute(element, child, reader, "abstract", "abstract");
		super.applyBooleanAttribute(element, child, reader, "mixed", "mixed");
	}
	
	public void populate(XmlElement element, ModelElement3 child, DocumentModelLoader reader) {
	    super.populate(element, child, reader);
	    // Each token holds the element it resolves to, or else the raw token, so "extension
	    // restriction" yields two entries.
	    super.applyListAttribute(element, child, reader, "final", "final", " ");
	    super.applyListAttribute(element, child, reader, "block", "block", " ");
	}
}
