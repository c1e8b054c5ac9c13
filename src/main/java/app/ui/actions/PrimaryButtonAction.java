/*
 * Swing Action that forwards any event to retry() on the UpdateFailureDialog passed in, so it fits
 * any component that takes an Action.
 */
package app.ui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PrimaryButtonAction extends AbstractAction {
   final UpdateFailureDialog owner;

   PrimaryButtonAction(UpdateFailureDialog owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent e) {
      this.owner.retry();
   }
}
