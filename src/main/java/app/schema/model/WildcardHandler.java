package app.schema.model;

import app.model.ModelElement3;
import app.xml.XmlElement;
import app.wsdl.DocumentModelLoader;

/**
 * Reads processContents as a code through the ModelSection mapping; values it has no code for are
 * ignored.
 */
public class WildcardHandler extends SchemaComponentHandler {
    protected void applyContent(XmlElement element, ModelElement3 child, DocumentModelLoader reader) {
        super.applyMaxOccurs(element, child, reader);
        super.applyMinOccurs(element, child, reader);
        super.applyNamespace(element, child, reader);
        super.applyIndexedAttribute(element, child, reader, "processContents", "processContents", new ModelSection());
    }
}
