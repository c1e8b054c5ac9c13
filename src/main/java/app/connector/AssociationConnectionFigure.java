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

    /** The association the connector shows: its model element. */
    default void setAssociation(v.model.Association2 association) {
        setModelElement(association);
    }

    /** Whether the association's name shows the arrow of its reading direction. */
    boolean isShowDirection();

    void setShowDirection(boolean show);

    /** The same labels under the names the drawing importers use: end 1 is the start, end 2 the end. */
    default void setFirstRoleLabelState(boolean visible) {
        setStartRoleNameVisible(visible);
    }

    default void setFirstRoleLabelBounds(int x, int y, int width, int height) {
        setStartRoleNameBounds(new Rectangle(x, y, width, height));
    }

    default void setSecondRoleLabelState(boolean visible) {
        setEndRoleNameVisible(visible);
    }

    default void setSecondRoleLabelBounds(int x, int y, int width, int height) {
        setEndRoleNameBounds(new Rectangle(x, y, width, height));
    }

    default void setFirstMultiplicityLabelState(boolean visible) {
        setStartMultiplicityVisible(visible);
    }

    default void setFirstMultiplicityLabelBounds(int x, int y, int width, int height) {
        setStartMultiplicityBounds(new Rectangle(x, y, width, height));
    }

    default void setSecondMultiplicityLabelState(boolean visible) {
        setEndMultiplicityVisible(visible);
    }

    default void setSecondMultiplicityLabelBounds(int x, int y, int width, int height) {
        setEndMultiplicityBounds(new Rectangle(x, y, width, height));
    }

    default void setEnd1Name(Rectangle bounds) {
        setStartRoleNameBounds(bounds);
    }

    default void setEnd1NameVisible(boolean visible) {
        setStartRoleNameVisible(visible);
    }

    default void setEnd1Multiplicity(Rectangle bounds) {
        setStartMultiplicityBounds(bounds);
    }

    default void setEnd1MultiplicityVisible(boolean visible) {
        setStartMultiplicityVisible(visible);
    }

    default void setEnd2Name(Rectangle bounds) {
        setEndRoleNameBounds(bounds);
    }

    default void setEnd2NameVisible(boolean visible) {
        setEndRoleNameVisible(visible);
    }

    default void setEnd2Multiplicity(Rectangle bounds) {
        setEndMultiplicityBounds(bounds);
    }

    default void setEnd2MultiplicityVisible(boolean visible) {
        setEndMultiplicityVisible(visible);
    }

    /** Whether the ends show their multiplicity constraints: the connector's property of that name. */
    default boolean isShowMultiplicityConstraints() {
        return Boolean.parseBoolean(getStringProperty("showMultiplicityConstraints"));
    }

    default void setShowMultiplicityConstraints(Boolean show) {
        setProperty("showMultiplicityConstraints", show);
    }
}
