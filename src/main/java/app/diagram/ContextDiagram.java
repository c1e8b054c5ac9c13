package app.diagram;

import app.model.ModelElement3;

/**
 * A diagram drawn in the context of one model element: that element is the diagram itself, so
 * the shapes of what it holds are not nested in a shape of it.
 */
public interface ContextDiagram extends Diagram2 {

    ModelElement3 getContextElement();
}
