/*
 * Swing Action that forwards any event to close() on the UpdateFailureDialog passed in, for
 * components that take an Action.
 */
package app.ui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SecondaryButtonAction extends AbstractAction {
   final UpdateFailureDialog owner;

   SecondaryButtonAction(UpdateFailureDialog owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent e) {
      this.owner.close();
   }
}
