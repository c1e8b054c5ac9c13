package app.connectors;

import app.diagram.Connector;
import app.view.DiagramNode;

/**
 * The dashed connector of an association class: from the class's shape to the association it
 * belongs to, drawn as a link to a shape or to a connector.
 */
public interface AssociationClassView extends Connector {

    /** Whether the connector is attached to its association. */
    void setAttached(boolean attached);

    /** The shape of the association class. */
    void setClassNode(DiagramNode classNode);

    /** The association's shape, for an n-ary association drawn as a diamond. */
    void setLinkedNode(DiagramNode node);

    /** The association's connector. */
    void setLinkedConnector(Connector connector);
}
