/*
 * Ribbon action-map entry for a hotkey; firing it activates the owning button's model.
 */
package app.diagram11;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class HotkeyAction extends AbstractAction {
  final HotkeyRibbonButton owner;

  HotkeyAction(HotkeyRibbonButton owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e) {
    owner.model.activate();
  }
}
