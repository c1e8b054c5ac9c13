/*
 * Plain ActionListener form of the close hook: each event it receives calls close() on the given
 * UpdateFailureDialog.
 */
package app.ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SecondaryButtonListener implements ActionListener {
   final UpdateFailureDialog owner;

   SecondaryButtonListener(UpdateFailureDialog owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent e) {
      this.owner.close();
   }
}
