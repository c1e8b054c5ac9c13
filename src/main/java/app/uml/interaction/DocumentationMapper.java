/*
 * Wraps documentation values that look like HTML fragments in a full HTML page, and stores
 * complete HTML pages directly as the documentation text.
 */
package app.uml.interaction;

import app.xmi.uml.TaggedValueHandler;
import app.model.DocumentationProperty;
import app.model.ModelElement3;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;

public class DocumentationMapper extends TaggedValueHandler {

	@Override
	protected ModelElement3 createTaggedValue(String tagName, String value, ModelElement3 owner, XmlElement handle, DiagramContext context) {
		if ("documentation".equals(tagName) && value != null) {
			value = value.trim();
			// For example, <p>x</p> becomes <html><head></head><body><p>x</p></body></html>, while
			// trimmed text that already starts with <html is left as it is.
			if (value.startsWith("<") && value.endsWith(">") && !value.startsWith("<html")) {
				value = "<html><head></head><body>" + value + "</body></html>";
			}
		}
		return super.createTaggedValue(tagName, value, owner, handle, context);
	}

	@Override
	protected void applyDocumentation(DocumentationProperty doc, String value) {
		if (value != null && value.startsWith("<html") && value.endsWith("</html>")) {
			doc.setText(value);
		} else {
			// Null values and plain text go through the inherited handling.
			super.applyDocumentation(doc, value);
		}
	}
}
