/*
 * Copies maxOccurs and then minOccurs, each parsed as an integer, into properties of the same
 * names when they are present.
 */
package app.schema.model;

import app.model.ModelElement3;
import app.xml.XmlElement;
import app.wsdl.DocumentModelLoader;

public class OccursHandler extends SchemaComponentHandler {
    protected void applyContent(XmlElement element, ModelElement3 child, DocumentModelLoader reader) {
        super.applyMaxOccurs(element, child, reader);
        super.applyMinOccurs(element, child, reader);
    }
}
