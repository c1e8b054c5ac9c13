/*
 * Drop-target listener that forwards drops and drag-overs to the pane and keeps a rejection flag.
 * On enter and on action change it asks the pane whether to accept; while the last answer was a
 * rejection, dragOver is not forwarded. On exit it clears the pane's drop item, or else its drop
 * index, and repaints.
 */
package app.classdiagram;

import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;

class DiagramDropHandler implements DropTargetListener {
    final CompartmentPane owner;

    /**
     * True after the pane last rejected the drag; a null answer from the pane keeps the earlier
     * value.
     */
    private boolean dragRejected;

    DiagramDropHandler(CompartmentPane owner) {
        this.owner = owner;
    }

    @Override
    public void drop(DropTargetDropEvent dtde) {
	    owner.handleDrop(dtde);
	}

    @Override
    public void dragExit(DropTargetEvent dte) {
        if (owner.dropItem != null) {
            owner.dropItem.setPosition(0);
            owner.dropItem = null;
            owner.repaint();
        } else if (owner.dropIndex != -1) {
            owner.dropIndex = -1;
            owner.repaint();
        }
    }

    @Override
    public void dropActionChanged(DropTargetDragEvent dtde) {
        updateDropAction(dtde);
    }

    @Override
    public void dragOver(DropTargetDragEvent dtde) {
        if (!dragRejected) {
	        owner.handleDragOver(dtde);
        }
    }

    @Override
    public void dragEnter(DropTargetDragEvent dtde) {
        updateDropAction(dtde);
    }

    private void updateDropAction(DropTargetDragEvent dtde) {
        boolean oldRejected = dragRejected;
        dragRejected = false;
        // Three-state answer: true accepts with the event's current action, false rejects and sets
        // the flag, null leaves the event untouched and restores the earlier flag.
        Boolean dragStatus = CompartmentPane.acceptDrag(owner, dtde);
        if (dragStatus != null) {
            if (dragStatus) {
                dtde.acceptDrag(dtde.getDropAction());
            } else {
                dtde.rejectDrag();
                dragRejected = true;
            }
        } else {
            dragRejected = oldRejected;
        }
    }
}
