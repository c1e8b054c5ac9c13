/*
 * Handles mouse input on the popup's "Advanced..." label. A left-button press fires the popup's
 * advanced listeners, and entering or leaving the label turns its underline on or off as hover
 * feedback.
 */
package editor.cmd;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class AdvancedLabelListener extends MouseAdapter {
  final CompletionPopup popup;

  AdvancedLabelListener(CompletionPopup popup) {
    this.popup = popup;
  }

  @Override
  public void mousePressed(MouseEvent e) {
    // Only the left button fires the advanced action; other buttons still get the underline
    // feedback.
    if (SwingUtilities.isLeftMouseButton(e)) {
      popup.fireAdvancedClicked();
    }
  }

  @Override
  public void mouseEntered(MouseEvent e) {
    popup.setLabelUnderline(popup.advancedLabel, true);
  }

  @Override
  public void mouseExited(MouseEvent e) {
    popup.setLabelUnderline(popup.advancedLabel, false);
  }
}
