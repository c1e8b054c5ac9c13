package app.shape;

import app.diagram.DiagramElement;

/**
 * A shape that stands for a view: a diagram element of another diagram, which it opens and selects.
 */
public interface ViewElementWrapper {

    /** The view the shape stands for, or null where it is gone. */
    DiagramElement getViewElement();
}
