package app.shape;

import app.view.DiagramNode;

/**
 * The shape of a port on a diagram, as the diagram hands it out: the port it shows is its model
 * element.
 */
public interface ElementPresentation extends DiagramNode {
}
