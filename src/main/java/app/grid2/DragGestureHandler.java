/*
 * Starts a drag from the procedure editor when a mouse gesture begins on a selected item. It
 * collects the ids of all selected items and hands them to the drag system as a ColumnDataFlavor,
 * together with the pressed item's id and the diagram's id and model type. It also sets the shared
 * dragInProgress flag, which the drag source end handler clears.
 */
package app.grid2;

import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import app.transfer.ColumnDataFlavor;
import app.ui.label.TextLabel;

/**
 * Triggers the drag operations when the editor acts as a drag and drop
 * source.
 */

class DragGestureHandler implements DragGestureListener {
    
    /**
     * Implementation reference.
     */
    final ProcedureCanvas editor;
    
    /**
     * Creates a new drag gesture handler.
     */
    DragGestureHandler(ProcedureCanvas canvas) {
        editor = canvas;
    }
    
    /**
     * @see DragGestureListener#dragGestureRecognized(DragGestureEvent)
     */
    public void dragGestureRecognized(DragGestureEvent dge) {
        InputEvent ev = dge.getTriggerEvent();
        
        if (ev instanceof MouseEvent) {
            MouseEvent e = (MouseEvent) ev;
            int index = editor.indexAt(e.getPoint());
            // A gesture on an item that is not selected starts no drag.
            if (!editor.itemLayout.isSelected(index)) {
                return;
            }
            if (ProcedureCanvas.dragInProgress && index < 0 && e.getY() > 0) {
                // While a drag is already flagged, a point below the top edge that hits no item
                // falls back to the last item index, but only when that index is above zero.
                int nearest = editor.itemLayout.getLastIndex();
                if (nearest > 0) {
                    index = nearest;
                }
            }
            if (index >= 0) {
                // Resets any insertion point left over from an earlier drag before the new drag
                // starts.
                editor.itemLayout.setDropIndex(-1);
                ProcedureCanvas.dragInProgress = true;
                String[] selection = null;
                TextLabel[] selected = editor.itemLayout.getSelectedItems();
                if (selected != null) {
                    int num = selected.length;
                    selection = new String[num];
                    for (int i = 0; i < num; i++) {
                        selection[i] = selected[i].getElement().getId();
                    }
                }
                dge.startDrag(null, new ColumnDataFlavor(
                        editor.itemLayout.getItem(index).getElement().getId(),
                        editor.diagram.getId(),
                        editor.diagram.getModelElement().getModelType(),
                        selection));
            }
        }
    }
    
}
