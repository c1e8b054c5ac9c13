/*
 * Declares what a compartment renderer offers: display text, a tooltip and a sort order, a step
 * that computes a model-element array from two diagram elements, one element and an array, and a
 * step that applies such elements to a diagram node.
 */
package app.classdiagram;

import app.model.ModelElement3;
import app.diagram.DiagramElement;
import app.view.DiagramNode;

interface CompartmentRenderer {

    String getLabel();

    String getTooltip();

    int getSortOrder();

    ModelElement3[] computeSelection(DiagramElement diagramElement, DiagramElement diagramElement0, ModelElement3 modelElement3, ModelElement3[] modelElement3s);

    void applyTo(DiagramElement diagramElement, DiagramNode diagramNode, ModelElement3 modelElement3, ModelElement3[] modelElement3s);
}
