package app.shapes;

import app.view.DiagramNode;

/**
 * The shape of a BPMN gateway (the diamond); its label is drawn beside it.
 */
public interface GatewayShape extends DiagramNode {
}
