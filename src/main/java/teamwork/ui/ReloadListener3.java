/*
 * Handles its action event by calling the panel's refreshOnActivate; the event itself is not used.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReloadListener3 implements ActionListener {
  final TeamworkPanel2 panel;

  ReloadListener3(TeamworkPanel2 panel) {
    this.panel = panel;
  }

  public void actionPerformed(ActionEvent actionevent) {
    panel.refreshOnActivate();
  }
}
