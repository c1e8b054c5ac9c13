/*
 * Adds no content of its own, so nodes get only the inherited name, id, xmlns and child handling.
 */
package app.schema.model;

import app.model.ModelElement3;
import app.xml.XmlElement;
import app.wsdl.DocumentModelLoader;

public class EmptyHandler extends SchemaComponentHandler {
    protected void applyContent(XmlElement element, ModelElement3 child, DocumentModelLoader reader) {
    }
}
