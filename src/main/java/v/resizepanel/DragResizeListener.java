package v.resizepanel;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

/**
 * Corner drag that resizes the target's width and height by how far the mouse has moved.
 */
class DragResizeListener implements MouseMotionListener {

    final Handle handle;

    DragResizeListener(Handle handle) {
        super();
        this.handle = handle;
    }

    public void mouseDragged(MouseEvent e) {
        int deltaX = e.getX() - handle.dragX;
        int deltaY = e.getY() - handle.dragY;

        handle.target.setSize(
            handle.target.getWidth() + deltaX,
            handle.target.getHeight() + deltaY);

        // The press point stays the reference: the event coordinates are relative to the corner
        // square, which moves along as the target grows, so the offset is what the size still lacks.

        handle.parent.setResizable(false);
    }

    public void mouseMoved(MouseEvent e) {
    }
}
