/*
 * Mouse listener on ImagePreview that acts only while the preview has an icon. Entering and
 * leaving switch between the hand and the default cursor. Releasing the button opens a dialog over
 * the preview's root, showing the icon in a PerspectivePreviewDialog, with Escape bound to close
 * it.
 */
package app.die;

import java.awt.Cursor;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import app.dialog.DialogWindow;

class PreviewMouseListener2 implements MouseListener {
    final ImagePreview preview;

    PreviewMouseListener2(ImagePreview preview) {
        this.preview = preview;
    }

    /**
     * Acting on release, not click, means a press that drags before release still opens the
     * dialog.
     */
    public void mouseReleased(MouseEvent evt) {
        if (this.preview.icon != null) {
            DialogWindow frame = DialogWindow.create(SwingUtilities.getRoot(this.preview), 4);
            frame.setContent(new PerspectivePreviewDialog(this.preview.icon));
            // Packing before the key binding and display sizes the dialog to its content.
            frame.pack();
            if (frame.getContentPane() instanceof JComponent) {
                // Escape closes the preview
                ((JComponent) frame.getContentPane()).getActionMap().put("ClosePreview", new CloseAction(this, frame));
                ((JComponent) frame.getContentPane()).getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true), "ClosePreview");
            }
            frame.display();
        }
    }

    public void mouseClicked(MouseEvent evt) {
    }

    public void mouseEntered(MouseEvent evt) {
        if (this.preview.icon != null) {
            this.preview.setCursor(new Cursor(Cursor.HAND_CURSOR));
        }
    }

    public void mouseExited(MouseEvent evt) {
        if (this.preview.icon != null) {
            this.preview.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
    }

    public void mousePressed(MouseEvent evt) {
    }
}
