/*
 * Runs ResizeDialog.cancel when the Cancel button fires, so the dialog returns null and is
 * disposed.
 */
package app.dialog2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogCancelListener implements ActionListener {
   final ResizeDialog owner;

   DialogCancelListener(ResizeDialog owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent e) {
      this.owner.cancel();
   }
}
