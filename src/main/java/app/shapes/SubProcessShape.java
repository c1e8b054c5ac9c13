package app.shapes;

import app.view.DiagramNode;

/**
 * The shape of a business process sub-process on a diagram, which the elements inside it belong
 * to; the diagram shape itself is the diagram implementation's.
 */
public interface SubProcessShape extends DiagramNode {
}
