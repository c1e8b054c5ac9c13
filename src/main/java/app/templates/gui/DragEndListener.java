/*
 * Drag-source listener attached to each drag that DragStarter begins; every callback is empty, so
 * drop end, enter, exit, over and action changes of a template drag have no effect.
 */
package app.templates.gui;

import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;

class DragEndListener implements DragSourceListener {
    final DragStarter starter;

    DragEndListener(DragStarter starter) {
        this.starter = starter;
    }

    @Override
    public void dragDropEnd(DragSourceDropEvent dsde) {
    }

    @Override
    public void dragEnter(DragSourceDragEvent dsde) {
    }

    @Override
    public void dragExit(DragSourceEvent dse) {
    }

    @Override
    public void dragOver(DragSourceDragEvent dsde) {
    }

    @Override
    public void dropActionChanged(DragSourceDragEvent dsde) {
    }
}
