/*
 * Handles the Reset action of ItemEditDialog by reloading the item's stored name and description
 * into the fields.
 */
package app.ui.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetListener implements ActionListener {
   final ItemEditDialog owner;

   ResetListener(ItemEditDialog owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent e) {
      this.owner.reset();
   }
}
