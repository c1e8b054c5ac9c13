/*
 * Forwards the panel's OK action to confirmAngle, which stores the spinner's angle in radians and
 * closes the dialog.
 */
package app.dialog2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AngleOkListener implements ActionListener {
   final AnglePanel owner;

   AngleOkListener(AnglePanel owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent e) {
      this.owner.confirmAngle();
   }
}
