/*
 * Delegates activity graph import to Xmi11Handler: prepare calls visitActivityGraph, and
 * createCore calls visitActivityGraphDefault with the parent property.
 */
package app.xmi.uml;

import app.diagram12.DiagramContext;
import app.diagram12.ElementImporter;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.uml.diagram.Xmi11Handler;

public class DefaultElementImporter extends ElementImporter {
    @Override
    protected void prepare(XmlElement handle, DiagramContext context) {
        Xmi11Handler.visitActivityGraph(handle, context);
    }

    @Override
    protected ModelElement3 createCore(XmlElement handle, ModelElement3 owner,
            ModelProperty parentAttribute, DiagramContext context) {
        Xmi11Handler.visitActivityGraphDefault(handle, parentAttribute, context);
        // Returns null, so no element of its own is created for this handle.
        return null;
    }
}
