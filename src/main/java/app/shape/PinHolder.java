package app.shape;

import app.view.DiagramNode;

/** The shape of an action that holds the shapes of its pins. */
public interface PinHolder extends DiagramNode {
}
