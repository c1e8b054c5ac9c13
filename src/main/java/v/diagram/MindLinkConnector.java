package v.diagram;

import app.diagram.Connector;

/**
 * The line of a link between two mind map topics (connector type "MindLink"), drawn as its kind
 * (its link kind) says (2 for a link imported from a realization).
 */
public interface MindLinkConnector extends Connector {

    void setKind(int kind);
}
