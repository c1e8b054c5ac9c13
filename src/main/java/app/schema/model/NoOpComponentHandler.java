/*
 * Adds nothing beyond the name, id, xmlns and child handling inherited from
 * SchemaComponentHandler.
 */
package app.schema.model;

import app.model.ModelElement3;
import app.xml.XmlElement;
import app.wsdl.DocumentModelLoader;

public class NoOpComponentHandler extends SchemaComponentHandler {
    protected void applyContent(XmlElement element, ModelElement3 child, DocumentModelLoader reader) {
    }
}
