package app.change;

import app.diff.DetailItem;

/**
 * A shape of a diagram whose record differs between two revisions: its property changes are its
 * attributes, and it counts as changed while it has any.
 */
public class ShapeChange extends DetailItem {
    private final String diagramId;

    public ShapeChange(String shapeId, String diagramId) {
        super(shapeId);
        this.diagramId = diagramId;
    }

    public String getShapeId() {
        return getId();
    }

    public String getDiagramId() {
        return diagramId;
    }

    @Override
    public boolean isChanged() {
        return hasChanges();
    }
}
