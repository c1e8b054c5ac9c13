/*
 * Ends the owning perspective cell editor's edit as soon as the mouse is dragged over its check
 * box; plain moves are ignored.
 */
package app.die;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

class CellEditorDragListener implements MouseMotionListener {

    final PerspectiveCellEditor owner;

    CellEditorDragListener(PerspectiveCellEditor editor) {

        owner = editor;
    }

    public void mouseMoved(MouseEvent e) {
    }

    public void mouseDragged(MouseEvent e) {
        owner.stopCellEditing();
    }

}
