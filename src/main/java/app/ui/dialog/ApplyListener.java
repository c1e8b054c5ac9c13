/*
 * Handles the Apply action of ItemEditDialog by saving the name and description without closing
 * the dialog.
 */
package app.ui.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyListener implements ActionListener {
   final ItemEditDialog owner;

   ApplyListener(ItemEditDialog owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent e) {
      this.owner.save();
   }
}
