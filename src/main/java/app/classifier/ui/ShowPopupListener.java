/*
 * Forwards a toolbar button click to the owner's runRecord; the cast assumes the event source is a
 * Component.
 */
package app.classifier.ui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowPopupListener implements ActionListener {
  final ToolbarMenuBase owner;

  ShowPopupListener(ToolbarMenuBase menuBase) {
    this.owner = menuBase;
  }

  public void actionPerformed(ActionEvent event) {
    this.owner.runRecord((Component)event.getSource());
  }
}
