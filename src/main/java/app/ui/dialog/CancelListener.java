/*
 * Handles the Cancel action of ItemEditDialog by closing the dialog without saving anything.
 */
package app.ui.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener implements ActionListener {
   final ItemEditDialog owner;

   CancelListener(ItemEditDialog owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent e) {
      this.owner.cancel();
   }
}
