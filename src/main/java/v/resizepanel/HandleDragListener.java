package v.resizepanel;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

/**
 * Edge drag: SOUTH changes only the height and EAST changes only the width, and other kinds do
 * nothing.
 */
class HandleDragListener implements MouseMotionListener {

    final Handle handle;

    HandleDragListener(Handle handle) {
        super();
        this.handle = handle;
    }

    public void mouseDragged(MouseEvent e) {
        // The content is hidden on every drag event, even for kinds that do not resize.
        handle.parent.setResizable(false);

        int deltaX = e.getX() - handle.dragX;
        int deltaY = e.getY() - handle.dragY;

        switch (handle.kind) {
            case Handle.SOUTH: {
                handle.target.setSize(
                    handle.target.getWidth(),
                    handle.target.getHeight() + deltaY);

                // The press point stays the reference: the handle moves down with the edge, so the
                // pointer's offset from it is what the height still lacks.
                break;
            }
            case Handle.EAST: {
                handle.target.setSize(
                    handle.target.getWidth() + deltaX,
                    handle.target.getHeight());

                break;
            }
        }
    }

    public void mouseMoved(MouseEvent e) {
    }
}
