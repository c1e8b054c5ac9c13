package app.change;

import app.diff.DescribableItem;

/**
 * A shape that the other revision of the diagram does not have.
 */
public class ShapeRemoval extends DescribableItem {

    public ShapeRemoval(String shapeId) {
        super(shapeId);
    }
}
