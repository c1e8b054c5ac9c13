package app.change;

import app.diff.ChangeState;
import app.model.ConnectorItem;

/**
 * A shape of a diagram whose record differs between two revisions: a changed diagram element
 * whose property changes are its attributes, counted as changed while any of them is.
 */
public class ShapeChange extends ConnectorItem {

    public ShapeChange(String shapeId, String diagramId) {
        super(shapeId, null);
        setOwnerId(diagramId);
    }

    public String getShapeId() {
        return getId();
    }

    public String getDiagramId() {
        return getOwnerId();
    }

    @Override
    public boolean isChanged() {
        for (ChangeState state : getAttributes()) {
            if (state.isChanged()) {
                return true;
            }
        }
        return false;
    }
}
