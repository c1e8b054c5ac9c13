package app.diagram.connector;

import app.diagram.Connector;

/**
 * The connector of an association of a business process diagram (between an artifact such as a
 * text annotation and a flow object), which keeps how it shows its ID: 0 follows the diagram, 2
 * below the caption, 1 hidden.
 */
public interface BpAssociationConnector extends Connector {

    int getShowIdOption();

    void setShowIdOption(int option);
}
