package app.shapes;

import app.view.DiagramNode;

/**
 * The shape of a state.
 */
public interface StateShape extends DiagramNode {
}
