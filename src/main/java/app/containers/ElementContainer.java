package app.containers;

import app.diagram.ConnectorTarget;
import app.view.DiagramNode;

/**
 * A shape of a collaboration diagram that sits on a link (a message): the link it is attached to
 * is its connector target.
 */
public interface ElementContainer extends DiagramNode {

    default ConnectorTarget asLink() {
        return getConnectorTarget();
    }
}
