/*
 * Calls the owning transit panel's moveUp on every action, whatever the event.
 */
package app.classifier.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshListener implements ActionListener {
  final TransitPanel owner;

  RefreshListener(TransitPanel panel) {
    this.owner = panel;
  }

  public void actionPerformed(ActionEvent event) {
    this.owner.moveUp();
  }
}
