/*
 * Runs ResizeDialog.confirm when the OK button fires. This computes the scale factors, saves the
 * settings and disposes the dialog.
 */
package app.dialog2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogOkListener implements ActionListener {
   final ResizeDialog owner;

   DialogOkListener(ResizeDialog owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent e) {
      this.owner.confirm();
   }
}
