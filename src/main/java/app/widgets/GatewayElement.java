package app.widgets;

import app.view.DiagramNode;

/**
 * The shape of a gateway on an activity or business process diagram; it may hold nested gateways.
 */
public interface GatewayElement extends DiagramNode {
}
