package app.shapes;

import app.view.DiagramNode;

/**
 * The message label shape on a communication link.
 */
public interface MessageNode extends DiagramNode {
}
