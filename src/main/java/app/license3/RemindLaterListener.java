/*
 * Hides the license dialog and calls notifyClosed, but only once the countdown has reached zero;
 * earlier presses do nothing.
 */
package app.license3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemindLaterListener implements ActionListener {
   final LicenseDialog dialog;

   RemindLaterListener(LicenseDialog dialog) {
      this.dialog = dialog;
   }

   public void actionPerformed(ActionEvent evt) {
      if (this.dialog.remainingSeconds <= 0) {
         this.dialog.setVisible(false);
         this.dialog.notifyClosed();
      }

   }
}
