package app.shapes;

import app.diagram.DiagramElement;

/**
 * A diagram element drawn as a label that shows a model element of its own kind: the diagram
 * navigator lists it even when the filter hides its model element's type.
 */
public interface ModelBackedLabel extends DiagramElement {
}
