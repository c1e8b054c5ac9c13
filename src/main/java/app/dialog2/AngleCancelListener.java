/*
 * Forwards the panel's cancel action to cancelAngle, which clears the chosen angle and closes the
 * dialog.
 */
package app.dialog2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AngleCancelListener implements ActionListener {
   final AnglePanel owner;

   AngleCancelListener(AnglePanel owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent e) {
      this.owner.cancelAngle();
   }
}
