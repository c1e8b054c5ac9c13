/*
 * Starts a drag from the pane when a left-button mouse gesture lands on an item. It marks the pane
 * as dragging, collects the ids of the items in the selected row as a deny list, and packs the
 * item's id, the model's id, the type "Class" and that list into the transferable passed to
 * startDrag. Gestures that miss every item start nothing.
 */
package app.classdiagram;

import java.awt.Point;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import app.transfer.ColumnDataFlavor;

class DiagramDragStarter implements DragGestureListener {
    final CompartmentPane owner;

    DiagramDragStarter(CompartmentPane owner) {
        this.owner = owner;
    }

    @Override
    public void dragGestureRecognized(DragGestureEvent dge) {
        InputEvent inputEvent = dge.getTriggerEvent();
        // Gestures not triggered by a mouse event start no drag.
        if (!(inputEvent instanceof MouseEvent)) {
            return;
        }
        MouseEvent mouseEvent = (MouseEvent) inputEvent;
        if (SwingUtilities.isLeftMouseButton(mouseEvent)) {
            Point dragPoint = mouseEvent.getPoint();
            DiagramItem item = CompartmentPane.findItemAt(owner, dragPoint.getX(), dragPoint.getY(), owner.getScale(), owner.getSize().getWidth(), true);
            if (item != null) {
                CompartmentPane.dragActive = true;
                // Stays null when the selected row yields no items, so the flavor then carries no
                // deny list.
                String[] denyList = null;
                DiagramItem[] selectedItems = owner.findRowItems(owner.selectedIndex);
                if (selectedItems != null) {
                    int selectedCount = selectedItems.length;
                    // One entry per selected item, in the order findRowItems returns them.
                    denyList = new String[selectedCount];
                    for (int i = 0; i < selectedCount; i++) {
                        denyList[i] = selectedItems[i].element.getId();
                    }
                }
                ColumnDataFlavor flavor
                        = new ColumnDataFlavor(
                                item.element.getId(),
                                owner.model.getId(),
                                "Class",
                                denyList
                        );
                // A null cursor leaves the drag source to choose its default cursor for the drop
                // action.
                dge.startDrag(null, flavor);
            }
        }
    }
}
