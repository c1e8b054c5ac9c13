/*
 * Forwards the "Add to Dash Menu" item's click to its RibbonBuilder2 owner's handler.
 */
package app.diagram11;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ContextMenuListener implements ActionListener {
  final RibbonBuilder2 owner;

  ContextMenuListener(RibbonBuilder2 owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e) {
    owner.onAddToDashMenu();
  }
}
