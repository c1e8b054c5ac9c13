package app.shape;

import app.diagram.DiagramElement;

/**
 * A free text shape of a diagram: a text standing on its own, with no model element behind it.
 */
public interface TextLabel extends DiagramElement {
}
