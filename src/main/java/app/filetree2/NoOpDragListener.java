/*
 * Drag-source listener that DragStarter passes to startDrag. Every callback is empty, so neither a
 * drag's progress nor its end, including a finished move, triggers any work on the source side.
 */
package app.filetree2;

import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;

class NoOpDragListener implements DragSourceListener
{

    final DragStarter source;

    NoOpDragListener(DragStarter source)
    {
        this.source = source;
    }

    public void dragDropEnd(DragSourceDropEvent dsde)
    {
    }

    public void dragEnter(DragSourceDragEvent dsde)
    {
    }

    public void dragExit(DragSourceEvent dse)
    {
    }

    public void dragOver(DragSourceDragEvent dsde)
    {
    }

    public void dropActionChanged(DragSourceDragEvent dsde)
    {
    }
}
