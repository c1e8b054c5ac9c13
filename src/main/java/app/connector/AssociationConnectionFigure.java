package app.connector;

import java.awt.Rectangle;

import app.diagram.Connector;

/**
 * The connector of an association.
 */
public interface AssociationConnectionFigure extends Connector {

    void setStartRoleNameVisible(boolean visible);

    void setStartRoleNameBounds(Rectangle bounds);

    void setStartMultiplicityVisible(boolean visible);

    void setStartMultiplicityBounds(Rectangle bounds);

    void setEndRoleNameVisible(boolean visible);

    void setEndRoleNameBounds(Rectangle bounds);

    void setEndMultiplicityVisible(boolean visible);

    void setEndMultiplicityBounds(Rectangle bounds);
}
