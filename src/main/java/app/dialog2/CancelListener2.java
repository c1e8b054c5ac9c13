/*
 * Forwards a dialog-level action to ResizeDialog.cancel, which leaves the result null and disposes
 * the dialog.
 */
package app.dialog2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener2 implements ActionListener {
   final ResizeDialog owner;

   CancelListener2(ResizeDialog owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent e) {
      this.owner.cancel();
   }
}
