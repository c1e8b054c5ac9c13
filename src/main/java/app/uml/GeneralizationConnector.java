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
}
