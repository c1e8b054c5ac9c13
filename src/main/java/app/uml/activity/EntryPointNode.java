/*
 * Imports an EntryPoint node: createElement creates it under the given parent with the name read
 * from the element, then imports name and visibility. loadDiagram and finish are overridden with
 * empty bodies, so nothing is resolved before creation and nothing is linked afterwards.
 */
package app.uml.activity;

import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.model.ElementHandler;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xmi.usecase.UseCaseXmiReader;
import app.xml.XmlElement;

/**
 * This class reads an EntryPoint pseudo state
 */
public class EntryPointNode extends ModelElementImporter implements ElementHandler {

    @Override
    public void loadDiagram(XmlElement element, DiagramContext context) {
    }

    @Override
    protected ModelElement3 createElement(XmlElement element,
                                         ModelElement3 gElement,
                                         ModelProperty prop,
                                         DiagramContext context) {
        // The gElement argument becomes the new node's parent; prop is passed on unchanged to
        // createForHandle.
        return createEntryPoint(element, gElement, prop, context);
    }

    private ModelElement3 createEntryPoint(XmlElement umlElement,
                                          ModelElement3 parent,
                                          ModelProperty prop,
                                          DiagramContext context) {
        ModelElement3 node =
                createForHandle(umlElement,
                                "EntryPoint",
                                UseCaseXmiReader.readName(umlElement),
                            context,
                            parent,
                            prop,
                            this);
        // Name and visibility are imported only after createForHandle has returned the node they
        // are written to.
        UseCaseXmiReader.importName(umlElement, node, context);
        UseCaseXmiReader.importVisibility(umlElement, node);
        return node;
    }

    @Override
    protected void finish(DiagramContext context) {
    }
}
