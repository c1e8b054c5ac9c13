package app.shapes;

import app.view.DiagramNode;

/**
 * The shape of an action (or an instance specification) on a diagram.
 */
public interface ActionWidget extends DiagramNode {
}
