package app.connector;

import java.awt.Rectangle;

import app.connectors.ConnectorRoute;
import app.diagram.Connector;
import app.view.DiagramNode;

/**
 * The connector of an association.
 */
public interface AssociationConnector extends Connector {

    /** The side points of its two shapes that the connector may be routed between; null without both shapes. */
    default ConnectorRoute getRoute() {
        DiagramNode source = getSource();
        DiagramNode target = getTarget();
        if (source == null || target == null) {
            return null;
        }
        return new ConnectorRoute(new Rectangle(source.getX(), source.getY(), source.getWidth(), source.getHeight()),
                new Rectangle(target.getX(), target.getY(), target.getWidth(), target.getHeight()));
    }
}
