package app.model;

import app.diagram.DiagramElement;

/**
 * A view of a model element: the shape that shows it on one diagram, as the model hands it out
 * (an element's views come from its modelViewIterator/toModelViewArray). It names its own id, the
 * element and the diagram, and the shape; refresh redraws the shape from the element.
 */
public interface ModelView {

    String getModelViewId();

    /** The id of the view's element: the shape that shows the model element. */
    String getElementId();

    String getDiagramId();

    /** The id of the shape that shows the element. */
    String getDiagramElementId();

    String getShapeId();

    /** The shape that shows the element, or null while its diagram is not loaded. */
    DiagramElement getDiagramElement();

    DiagramElement getShape();

    /** The diagram the element is shown on; null while it is not loaded. */
    default app.diagram.Diagram2 getContent() {
        DiagramElement shape = getDiagramElement();
        return shape == null ? null : shape.getDiagram();
    }

    /**
     * The shape that shows the element, as the trees and writers take it (they tell a shape from
     * other elements with instanceof); null while the diagram is not loaded.
     */
    default ModelElement2 getElement() {
        return getDiagramElement();
    }

    default ModelElement2 getViewElement() {
        return getElement();
    }

    default ModelElement2 getModelElement() {
        return getElement();
    }

    default ModelElement2 getModel() {
        return getElement();
    }

    default ModelElement2 getView() {
        return getElement();
    }

    /** The diagram that holds the view, as getContent gives it. */
    default app.diagram.Diagram2 getContainer() {
        return getContent();
    }

    default ModelElement2 getOwner() {
        return getElement();
    }

    void refresh();
}
