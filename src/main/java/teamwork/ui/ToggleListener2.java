/*
 * Handles its action event by calling the panel's handleDrop with the panel's root frame.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleListener2 implements ActionListener {
  final TeamworkPanel2 panel;

  ToggleListener2(TeamworkPanel2 panel) {
    this.panel = panel;
  }

  public void actionPerformed(ActionEvent actionevent) {
    panel.handleDrop(panel.getRootFrame());
  }
}
