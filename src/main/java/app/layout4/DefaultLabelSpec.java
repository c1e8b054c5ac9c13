/*
 * Adds a placement strategy, a mode byte and a placement byte to DefaultLabelContent. setMode and
 * setPlacementMode write the same field, and getMode and getPlacementMode read it, so both pairs
 * of names stay in step.
 */
package app.layout4;

import geometry.BoundingRect;
import geometry.Point2;

public class DefaultLabelSpec extends DefaultLabelContent implements LabelSpec {
    private PlacementStrategy strategy;
    private byte mode = 0;
    /**
     * Starts as Placement.ANYWHERE until setPlacement changes it.
     */
    private byte placement = Placement.ANYWHERE;

    public PlacementStrategy getStrategy() {
        return this.strategy;
    }

    public void setStrategy(PlacementStrategy strategy) {
        this.strategy = strategy;
    }

    public void setMode(byte mode) {
        this.mode = mode;
    }

    public byte getPlacementMode() {
        return this.mode;
    }

    public void setPlacementMode(byte mode) {
        this.mode = mode;
    }

    public byte getMode() {
        return this.mode;
    }

    public byte getPlacement() {
        return this.placement;
    }

    public void setPlacement(byte placement) {
        this.placement = placement;
    }

    /**
     * Builds a new box at the given corner from the current item and sets it as the item.
     */
    public void setRectangle(Point2 location) {
        setItem(new BoundingRect(location, getItem()));
    }
}
