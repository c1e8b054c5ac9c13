package app.shapes;

import app.view.DiagramNode;

/**
 * The activation bar of a lifeline.
 */
public interface ActivationView extends DiagramNode {
}
