/*
 * Runs ResizeDialog.confirm from the dialog-level action registered with WindowUtils, taking the
 * same path as the OK button.
 */
package app.dialog2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkListener implements ActionListener {
   final ResizeDialog owner;

   OkListener(ResizeDialog owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent e) {
      this.owner.confirm();
   }
}
