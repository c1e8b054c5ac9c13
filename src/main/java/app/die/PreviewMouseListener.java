/*
 * Shows a hand cursor on the preview dialog while the pointer is over the image and restores the
 * default cursor on exit. It closes the owning dialog on mouse release, and clicks and presses do
 * nothing.
 */
package app.die;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

class PreviewMouseListener implements MouseListener {

    final PerspectivePreviewDialog owner;

    PreviewMouseListener(PerspectivePreviewDialog previewDialog) {
        owner = previewDialog;
    }

    public void mouseEntered(MouseEvent evt) {
        owner.setCursor(new Cursor(Cursor.HAND_CURSOR));
    }

    public void mouseExited(MouseEvent evt) {
        owner.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    public void mouseReleased(MouseEvent evt) {
        owner.closeDialog();
    }

    public void mouseClicked(MouseEvent evt) {
    }

    public void mousePressed(MouseEvent evt) {
    }
}
