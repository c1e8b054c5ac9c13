/*
 * Passed second to registerDialogActions. It forwards to RotateDialog.clickPrimary, which clicks
 * the panel's cancel button if the panel has one.
 */
package app.dialog2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrimaryButtonListener implements ActionListener {
   final RotateDialog owner;

   PrimaryButtonListener(RotateDialog owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent e) {
      this.owner.clickPrimary(e);
   }
}
