/*
 * Forwards each back-button click to the ToolbarContent given at construction by calling its
 * onBack.
 */
package app.notify;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BackButtonListener implements ActionListener {
  private ToolbarContent content;
  final ToolbarPanel owner;

  public BackButtonListener(ToolbarPanel owner, ToolbarContent content) {
    this.owner = owner;
    this.content = content;
  }

  public void actionPerformed(ActionEvent e) {
    content.onBack();
  }
}
