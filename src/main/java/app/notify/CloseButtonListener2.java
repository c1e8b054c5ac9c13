/*
 * Handles a close-button click by calling hideWindow on the owning ToolbarPanel.
 */
package app.notify;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseButtonListener2 implements ActionListener {
  final ToolbarPanel owner;

  CloseButtonListener2(ToolbarPanel owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e) {
    owner.hideWindow();
  }
}
