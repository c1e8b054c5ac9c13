/*
 * Forwards drags on the grip to resizeTo, but only after the hover listener has set the dragging
 * flag on a left-button press.
 */
package app.diagram5;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class ResizeDragListener extends MouseMotionAdapter
{
    final ResizablePanel owner;

    ResizeDragListener(ResizablePanel owner)
    {
        super();
        this.owner = owner;
    }

    public void mouseDragged(MouseEvent event)
    {
        if (owner.isDragging()) {
            owner.resizeTo(event);
        }
    }
}
