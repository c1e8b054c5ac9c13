/*
 * An edge-label candidate that passes its point, size, position value, owning LabelSpec and
 * optional default flag straight to Label; BitmaskPlacementStrategy creates one per enabled
 * position.
 */
package app.layout4;

import geometry.Point2;
import geometry.Size;

public class PlacedLabel extends Label {
    public PlacedLabel(Point2 pos, Size size, Object value, LabelSpec owner) {
        super(pos, size, value, owner);
    }

    public PlacedLabel(Point2 pos, Size size, Object value, LabelSpec owner, boolean isDefault) {
        super(pos, size, value, owner, isDefault);
    }
}
