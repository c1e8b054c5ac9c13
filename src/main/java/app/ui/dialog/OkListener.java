/*
 * Handles the OK action of ItemEditDialog: confirm saves the fields and closes only if the name is
 * valid.
 */
package app.ui.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkListener implements ActionListener {
   final ItemEditDialog owner;

   OkListener(ItemEditDialog owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent e) {
      this.owner.confirm();
   }
}
