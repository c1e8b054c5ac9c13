/*
 * Action handler that switches the owning tree panel to mode 2 and then redraws its view.
 */
package app.dependents;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyModeAction implements ActionListener {
  public void actionPerformed(ActionEvent actionEvent) {
    this.owner.setMode(2);
    this.owner.refreshView();
  }

  final LayoutTreePanel owner;

  ApplyModeAction(LayoutTreePanel owner) {
    this.owner = owner;
  }

}
