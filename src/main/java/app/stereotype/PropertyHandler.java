/*
 * Declares callbacks, each given the import context, for binding and unbinding a stereotype on a
 * model element and for binding a definition's edge to its diagram result.
 */
package app.stereotype;

import app.diagram.DiagramElement;
import app.diagram.importer.ImportContext;
import app.model.ModelElement3;
import app.model14.DiagramObject;
import app.model14.Element2;

/**
 * Converts property values back and forth.
 *
 */
public interface PropertyHandler {

    public void bindElement(Element2 modelElement, ModelElement3 stereotype, ImportContext context);

    public void unbindElement(Element2 modelElement, ModelElement3 stereotype, ImportContext context);
    
    public void bindEdge(DiagramObject definition, Element2 modelElement, DiagramElement result, ImportContext context);
    
}
