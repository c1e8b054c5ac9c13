/*
 * Does the same press and release work for the south handle's end square, with a diagonal resize
 * cursor on hover.
 */
package v.resizepanel;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class LabelMouseAdapter extends MouseAdapter {

    final Handle handle;

    LabelMouseAdapter(Handle handle) {
        super();
        this.handle = handle;
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        handle.endLabel.setCursor(new Cursor(Cursor.SE_RESIZE_CURSOR));
    }

    @Override
    public void mouseExited(MouseEvent e) {
        handle.endLabel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    @Override
    public void mousePressed(MouseEvent e) {

        // Stored relative to the end square and shared through dragX and dragY with the strip's
        // adapter; the square's drag listener measures from here.
        handle.dragX = e.getX();
        handle.dragY = e.getY();
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        handle.parent.setResizable(true);

        handle.target.validate();
    }
}
