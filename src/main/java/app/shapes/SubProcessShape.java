package app.shapes;

import app.diagram.DiagramElement;

/**
 * The shape of a sub-process of a business process diagram.
 */
public interface SubProcessShape extends DiagramElement {
}
