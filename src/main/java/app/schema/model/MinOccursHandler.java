/*
 * Copies only minOccurs, parsed as an integer, into the node's minOccurs property when the
 * attribute is present.
 */
package app.schema.model;

import app.model.ModelElement3;
import app.xml.XmlElement;
import app.wsdl.DocumentModelLoader;

public class MinOccursHandler extends SchemaComponentHandler {
    protected void applyContent(XmlElement element, ModelElement3 child, DocumentModelLoader reader) {
        super.applyMinOccurs(element, child, reader);
    }
}
