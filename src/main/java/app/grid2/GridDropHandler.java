/*
 * Drag-and-drop target for the column list panel that asks the panel whether a drag is acceptable
 * each time one enters or changes its drop action. A rejection sets dropBlocked and dragRejected,
 * which keep drop and dragOver from reaching the panel until the next check. dragOver is also
 * skipped while the panel's externalDrop flag is set. Leaving the area clears externalDrop and
 * calls resetInsertion(true).
 */
package app.grid2;

import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;

class GridDropHandler extends DropTargetAdapter {
    private boolean dropBlocked, dragRejected;
    final ColumnListPanel owner;

    GridDropHandler(ColumnListPanel owner) {
        super();
        this.owner = owner;
    }

    public void drop(DropTargetDropEvent e) {
        if (!dropBlocked) {
            owner.handleDrop(e);
        }
    }

    @Override
    public void dropActionChanged(DropTargetDragEvent e) {
        checkDrag(e);
    }

    @Override
    public void dragOver(DropTargetDragEvent e) {
        if (!dragRejected && !owner.externalDrop) {
            owner.handleDragOver(e);
        }
    }

    @Override
    public void dragEnter(DropTargetDragEvent e) {
        checkDrag(e);
    }

    @Override
    public void dragExit(DropTargetEvent e) {
        owner.externalDrop = false;
        owner.resetInsertion(true);
    }

    /**
     * Both flags and externalDrop are cleared first, so a rejection from an earlier drag never
     * carries over to this one.
     */
    private void checkDrag(DropTargetDragEvent e) {
        owner.externalDrop = false;
        dragRejected = false;
        dropBlocked = false;
        if (owner.canAcceptDrag(e)) {
            e.acceptDrag(e.getDropAction());
        } else {
            e.rejectDrag();
            dragRejected = true;
            dropBlocked = true;
        }
    }
}
