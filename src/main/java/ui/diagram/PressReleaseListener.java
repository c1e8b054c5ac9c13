package ui.diagram;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * mouse handler for presses and releases
 */
class PressReleaseListener
    extends MouseAdapter
{
    /**
     * Forwards press, release and exit events to the owning panel. The panel keeps all drag state.
     */
    final RowResizePanel owner;

    PressReleaseListener(RowResizePanel owner)
    {
        this.owner = owner;
    }

    /**
     *  start a drag with the left mouse button
     */
    @Override
    public void mousePressed(MouseEvent evt)
    {
        // Only the left button records an origin. Other buttons leave dragOrigin unchanged.
        owner.beginDrag(evt);
    }

    /**
     *   stop drag and clear the row selection
     */
    @Override
    public void mouseReleased(MouseEvent evt)
    {
        owner.endDrag(evt);
    }

    /**
     *   clear any selections
     */
    @Override
    public void mouseExited(MouseEvent evt)
    {
        owner.clearSelection(evt);
    }

}
