package app.uml;

import app.diagram.Connector;

/**
 * The connector of a generalization or a communication link.
 */
public interface GeneralizationConnector extends Connector {

    /** The label shape of the messages the link carries. */
    default void setAssociationNode(v.cju.AssociationNode node) {
        setProperty("associationNode", node);
    }

    /** Puts the label of a message the link carries onto the connector, one of its child shapes. */
    default void addMessageNode(app.view.DiagramNode node) {
        addChildShape(node);
    }

    /** The labels of the messages the link carries, as addMessageNode put them. */
    default java.util.Iterator getMessageNodes() {
        return childIterator();
    }
}
