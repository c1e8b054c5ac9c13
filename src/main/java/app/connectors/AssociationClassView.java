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

    /** The connector of the association the class belongs to, as setLinkedConnector. */
    default void setConnectionFigure(app.connector.AssociationConnectionFigure figure) {
        setLinkedConnector(figure);
    }

    /** setLinkedConnector under the name the importers use. */
    default void setConnector(Connector connector) {
        setLinkedConnector(connector);
    }

    /** setClassNode under the name the importers use. */
    default void setNode(DiagramNode classNode) {
        setClassNode(classNode);
    }

    /** setLinkedNode under the name the importers use: the n-ary association's diamond. */
    default void setAssociationClassNode(DiagramNode node) {
        setLinkedNode(node);
    }
}
