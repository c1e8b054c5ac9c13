package ui.diagram;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * mouse handler for dragging row dividers
 */
class DragMotionListener
    extends MouseMotionAdapter
{
    /**
     * Forwards motion events to the owning panel. Dragging resizes the rows, and plain moves
     * update the hover cursor.
     */
    final RowResizePanel owner;

    DragMotionListener(RowResizePanel owner)
    {
        this.owner = owner;
    }

    /**
     *   resize the rows as the user drags around
     */
    @Override
    public void mouseDragged(MouseEvent evt)
    {
        owner.dragRowDivider(evt);
    }

    /**
     *   track state of mouse motion over a row divider
     */
    @Override
    public void mouseMoved(MouseEvent evt)
    {
        owner.updateDragCursor(evt);
    }

}
