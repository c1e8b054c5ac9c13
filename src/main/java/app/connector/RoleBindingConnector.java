package app.connector;

import app.diagram.Connector;

/**
 * The connector of a role binding, from a part to a collaboration use.
 */
public interface RoleBindingConnector extends Connector {
}
