/*
 * Sets the source attribute directly on the node, which must be a SourceElement; an absent
 * attribute sets the source to null.
 */
package app.schema.model;

import app.model.ModelElement3;
import app.model.SourceElement;
import app.xml.XmlElement;
import app.wsdl.DocumentModelLoader;

public class SourceHandler extends SchemaComponentHandler {
    protected void applyContent(XmlElement element, ModelElement3 child, DocumentModelLoader reader) {
        String source = element.getAttribute("source", (String)null);
        SourceElement se = (SourceElement)child;
        se.setSource(source);
    }
}
