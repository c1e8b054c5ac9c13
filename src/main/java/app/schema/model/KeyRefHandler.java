/*
 * Adds nothing in applyContent; populate resolves the refer attribute against the types its
 * reference property allows and leaves it unset if unresolved.
 */
package app.schema.model;

import app.model.ModelElement3;
import app.xml.XmlElement;
import app.wsdl.DocumentModelLoader;

public class KeyRefHandler extends SchemaComponentHandler {
    protected void applyContent(XmlElement element, ModelElement3 child, DocumentModelLoader reader) {
    }

    public void populate(XmlElement element, ModelElement3 child, DocumentModelLoader reader) {
        super.populate(element, child, reader);
        super.applyReferenceAttribute(element, child, reader, "refer", "refer");
    }
}
