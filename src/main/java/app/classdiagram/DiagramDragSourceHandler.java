/*
 * Drag-source listener that resets the owning pane's drag state once a drag out of it ends,
 * whatever the drop result was; only dragDropEnd acts and the other callbacks are empty.
 */
package app.classdiagram;

import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.geom.Rectangle2D;

class DiagramDragSourceHandler implements DragSourceListener {
    final CompartmentPane owner;

    DiagramDragSourceHandler(CompartmentPane owner) {
        this.owner = owner;
    }

    @Override
    public void dragDropEnd(DragSourceDropEvent dsde) {
        // Starts empty and grows only by the drop item's bounds, so with no drop item updateBounds
        // receives an empty rectangle.
        Rectangle2D newRect = new Rectangle2D.Double();
        owner.dragItems = null;
        if (owner.dropItem != null) {
            owner.dropItem.extendBounds(newRect);
            // The drop item's position goes back to 0 before the reference is dropped.
            owner.dropItem.setPosition(0);
            owner.dropItem = null;
        }
        owner.updateBounds(owner.getScale(), owner.getSize().getWidth(), newRect);
        owner.pressedItem = null;
        // Cleared together with pressedItem, so the pane no longer treats a drag as active.
        CompartmentPane.dragActive = false;
    }

    public void dragEnter(DragSourceDragEvent dsde) {
    }

    public void dragOver(DragSourceDragEvent dsde) {
    }

    public void dropActionChanged(DragSourceDragEvent dsde) {
    }

    public void dragExit(DragSourceEvent dse) {
    }
}
