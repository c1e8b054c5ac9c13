package app.view;

import app.diagram.DiagramElement;

/**
 * A shape of a diagram, with its connectors in and out and its child shapes.
 */
public interface DiagramNode extends DiagramElement {
}
