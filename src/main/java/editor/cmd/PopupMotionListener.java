/*
 * Tracks mouse motion over the completion list. Each move updates the hover row from the
 * list-local point, then stores the same position in screen coordinates for later keyboard-driven
 * hover updates.
 */
package editor.cmd;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.SwingUtilities;

class PopupMotionListener extends MouseMotionAdapter {
  final CompletionPopup popup;

  PopupMotionListener(CompletionPopup popup) {
    this.popup = popup;
  }

  @Override
  public void mouseMoved(MouseEvent e) {
    popup.updateHover(e.getPoint());
    // getPoint returns a new Point, so converting the stored one to screen coordinates does not
    // affect the point passed to updateHover.
    popup.mousePoint = e.getPoint();
    SwingUtilities.convertPointToScreen(popup.mousePoint, e.getComponent());
  }
}
