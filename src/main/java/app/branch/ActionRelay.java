/*
 * Forwards every action event it receives to its dialog's confirm method, so a button or key
 * binding can trigger confirmation.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRelay implements ActionListener {
   final AbstractImportDialog owner;

   ActionRelay(AbstractImportDialog owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      owner.confirm();
   }

}
