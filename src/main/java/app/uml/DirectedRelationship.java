package app.uml;

import app.model.Relationship2;

/**
 * A relationship drawn with a direction, from its from element to its to element. Its orientation
 * (property "orientation") tells how it is read: 3 for unspecified, 4 for both ways.
 */
public interface DirectedRelationship extends Relationship2 {

    default void setOrientation(int orientation) {
        setModelPropertyAsInt("orientation", orientation);
    }
}
