package app.replace;

import java.util.HashSet;

import app.transfer.ShapeTransfer;
import app.undo4.UndoManager2;
import app.undo4.UndoableItem;
import app.view.DiagramNode;

/**
 * The undo record of a shape replaced by a shape of another type (ModelElementReplacer): made
 * before the replacement, it is told the new shape, the old one and the new model type. Undo gives
 * the connectors back to the old shape and takes the new shape off the diagram; redo puts the new
 * shape back and hands it the connectors again. The old shape's own removal is recorded when it is
 * detached.
 */
public class ShapeReplacementEdit implements UndoableItem {
    private DiagramNode newShape;
    private DiagramNode oldShape;
    private String modelType;
    private UndoManager2 parent;
    private boolean enabled = true;

    public void setNewShape(DiagramNode newShape) {
        this.newShape = newShape;
    }

    public void setOldShape(DiagramNode oldShape) {
        this.oldShape = oldShape;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    public void undo() {
        if (newShape != null && oldShape != null) {
            ShapeTransfer.transfer(newShape, oldShape);
            newShape.setRemoved(true);
        }
    }

    public void redo() {
        if (newShape != null && oldShape != null) {
            newShape.setRemoved(false);
            ShapeTransfer.transfer(oldShape, newShape);
        }
    }

    public void collectLabels(HashSet<String> labels) {
    }

    public void markActive() {
    }

    public void markInactive() {
    }

    public void setValue(Object value) {
    }

    /** The model type the shape was replaced with. */
    public Object getValue() {
        return modelType;
    }

    public void clearKey() {
    }

    public void setParent(UndoManager2 parent) {
        this.parent = parent;
    }

    public UndoManager2 getParent() {
        return parent;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getDisplayName() {
        return null;
    }
}
