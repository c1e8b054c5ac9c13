package app.shapes;

import app.view.DiagramNode;

/**
 * The diagram info shape: a box on a diagram that shows the diagram's own details.
 */
public interface DocumentShape extends DiagramNode {
}
