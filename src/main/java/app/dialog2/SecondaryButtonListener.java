/*
 * Passed first to registerDialogActions. It forwards to RotateDialog.clickSecondary, which clicks
 * the panel's OK button if the panel has one.
 */
package app.dialog2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SecondaryButtonListener implements ActionListener {
   final RotateDialog owner;

   SecondaryButtonListener(RotateDialog owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent e) {
      this.owner.clickSecondary(e);
   }
}
