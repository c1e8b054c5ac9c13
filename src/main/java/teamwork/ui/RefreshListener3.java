/*
 * Handles its action event by calling the panel's handleLogout; the event itself is not used.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshListener3 implements ActionListener {
  final TeamworkPanel2 panel;

  RefreshListener3(TeamworkPanel2 panel) {
    this.panel = panel;
  }

  public void actionPerformed(ActionEvent actionevent) {
    panel.handleLogout();
  }

}
