/*
 * Handles mouse input on the popup's hint label. A left-button press fires the hint listeners, and
 * entering or leaving the label toggles its underline.
 */
package editor.cmd;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class HintLabelListener extends MouseAdapter {
  final CompletionPopup popup;

  HintLabelListener(CompletionPopup popup) {
    this.popup = popup;
  }

  @Override
  public void mousePressed(MouseEvent e) {
    // Only the left button fires the hint action; other buttons still get the underline feedback.
    if (SwingUtilities.isLeftMouseButton(e)) {
      popup.fireHintClicked();
    }
  }

  @Override
  public void mouseEntered(MouseEvent e) {
    popup.setLabelUnderline(popup.hintLabel, true);
  }

  @Override
  public void mouseExited(MouseEvent e) {
    popup.setLabelUnderline(popup.hintLabel, false);
  }
}
