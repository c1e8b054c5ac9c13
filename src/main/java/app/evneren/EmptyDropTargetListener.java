/*
 * Drop target listener in which every callback ignores its event. The drag is never accepted or
 * rejected here, and a drop changes nothing.
 */
package app.evneren;

import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;

class EmptyDropTargetListener implements DropTargetListener {

    final DiagramPanel owner;

    EmptyDropTargetListener(final DiagramPanel owner) {
        this.owner = owner;
    }

    @Override
    public void dragEnter(DropTargetDragEvent event) {
    }

    @Override
    public void dragOver(DropTargetDragEvent event) {
    }

    @Override
    public void dropActionChanged(DropTargetDragEvent event) {
    }

    @Override
    public void dragExit(DropTargetEvent event) {
    }

    /**
     * The drop is neither accepted nor completed.
     */
    @Override
    public void drop(DropTargetDropEvent event) {
    }
}
