/*
 * Action handler that switches the owning tree panel to mode 0 and then redraws its view.
 */
package app.dependents;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetModeAction implements ActionListener {
  public void actionPerformed(ActionEvent actionEvent) {
    this.owner.setMode(0);
    this.owner.refreshView();
  }

  final LayoutTreePanel owner;

  ResetModeAction(LayoutTreePanel owner) {
    this.owner = owner;
  }

}
