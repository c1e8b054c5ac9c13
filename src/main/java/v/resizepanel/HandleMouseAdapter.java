/*
 * Handles hover, press and release on a handle strip. Entering sets a resize cursor for south and
 * east handles, and leaving restores the default. A press records the drag reference point; a
 * release shows the content again and validates the target.
 */
package v.resizepanel;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class HandleMouseAdapter extends MouseAdapter {

    final Handle handle;

    HandleMouseAdapter(Handle handle) {
        super();
        this.handle = handle;
    }

    @Override
    public void mouseEntered(MouseEvent e) {

        switch (handle.kind) {
            case Handle.SOUTH:
                handle.cursorTarget.setCursor(
                    new Cursor(Cursor.S_RESIZE_CURSOR));
                break;
            case Handle.EAST:
                handle.cursorTarget.setCursor(
                    new Cursor(Cursor.E_RESIZE_CURSOR));
                break;
        }
    }

    @Override
    public void mouseExited(MouseEvent e) {
        handle.cursorTarget.setCursor(
            new Cursor(Cursor.DEFAULT_CURSOR));
    }

    @Override
    public void mousePressed(MouseEvent e) {
        // Stored relative to this handle; HandleDragListener subtracts them from each drag
        // position.
        handle.dragX = e.getX();
        handle.dragY = e.getY();
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        // Undoes the setResizable(false) that the drag listener calls on every drag event.
        handle.parent.setResizable(true);

        handle.target.validate();
    }
}
