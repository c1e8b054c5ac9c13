package app.shapes;

import app.view.DiagramNode;

/** The shape of an actor. */
public interface Actor extends DiagramNode {
}
