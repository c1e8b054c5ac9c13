/*
 * Plain ActionListener form of the same hook: each event it receives calls retry() on the given
 * UpdateFailureDialog.
 */
package app.ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrimaryButtonListener implements ActionListener {
   final UpdateFailureDialog owner;

   PrimaryButtonListener(UpdateFailureDialog owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent e) {
      this.owner.retry();
   }
}
