package app.diagram5;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class ResizeHoverListener extends MouseAdapter
{
    final ResizablePanel owner;

    ResizeHoverListener(ResizablePanel owner)
    {
        super();
        this.owner = owner;
    }

    public void mouseEntered(MouseEvent e)
    {
        owner.setHovering(true);
        // Hovering shows the south-east resize cursor.
        owner.getGrip().setCursor(Cursor.getPredefinedCursor(Cursor.SE_RESIZE_CURSOR));
    }

    public void mouseReleased(MouseEvent e)
    {
        // Fired on every release after a press on the grip, whether or not a drag took place and
        // even if the pointer has left the grip.
        owner.setDragging(false);
        if (!e.getComponent().contains(e.getPoint())) {
            owner.setHovering(false);
            owner.getGrip().setCursor(Cursor.getDefaultCursor());
        }
        // notify listeners that resize is complete
        owner.firePropertyChange(ResizablePanel.END_RESIZE_EVENT, false, true);
    }

    public void mousePressed(MouseEvent e)
    {
        // A drag starts only with a left-button press while the pointer is over the grip.
        owner.setDragging(owner.isHovering() && SwingUtilities.isLeftMouseButton(e));
    }

    public void mouseExited(MouseEvent e)
    {
        // While dragging, the pointer may leave the grip; keep the hover state and cursor until
        // the drag ends.
        if (!owner.isDragging()) {
            owner.setHovering(false);
            owner.getGrip().setCursor(Cursor.getDefaultCursor());
        }
    }

}
