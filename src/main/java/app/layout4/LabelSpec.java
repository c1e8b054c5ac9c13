package app.layout4;

import geometry.BoundingRect;
import geometry.Point2;

/**
 * Edge label description: the strategy that places it and a mode byte.
 */
public interface LabelSpec  extends LabelContent,
Placement
 {
    public PlacementStrategy getStrategy();

    public byte getPlacementMode();

    /** The mode the label is placed in; the same value as getPlacementMode. */
    public byte getMode();

    /** Where on its edge the label goes: the AT_ and ALLOW_ bits of {@link Placement}. */
    public byte getPlacement();

    public void setPlacement(byte placement);

    /** The side of the edge the label prefers: the AT_SOURCE, AT_TARGET and AT_CENTER bits of its placement. */
    default byte getSides() {
        return getPlacement();
    }

    /** The label's box. */
    default BoundingRect getRectangle() {
        return getItem();
    }

    /** Moves the label's box to the given upper-left corner, keeping its size. */
    public void setRectangle(Point2 location);

    /** The label's kind: the strategy that gives its candidates. */
    default PlacementStrategy getKind() {
        return getStrategy();
    }
}
