package app.shape;

import app.view.DiagramNode;

/**
 * A shape held by an activity action, ordered with the action that holds it.
 */
public interface ActivityOwner extends DiagramNode {
}
