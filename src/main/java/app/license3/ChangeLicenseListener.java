/*
 * Handles the change-license button. It takes a ProjectBackup snapshot, shows a
 * LicenseChangeDialog owned by the license dialog, and then acts on whether that dialog was
 * confirmed.
 */
package app.license3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.license.ui.LicenseChangeDialog;
import app.license.ui.LicenseController;
import v.table.ProjectBackup;

class ChangeLicenseListener implements ActionListener {
   final LicenseController controller;
   final LicenseDialog dialog;

   ChangeLicenseListener(LicenseDialog dialog, LicenseController controller) {
      this.dialog = dialog;
      this.controller = controller;
   }

   public void actionPerformed(ActionEvent evt) {
      LicenseChangeDialog licenseDialog = new LicenseChangeDialog(this.dialog, this.controller);
      licenseDialog.setLicenseKey(licenseDialog.getLicenseKey());
      // The snapshot is prepared before the change dialog appears, so it holds the state from
      // before any change.
      ProjectBackup snapshot = new ProjectBackup();
      snapshot.prepare();

      try {
         licenseDialog.setVisible(true);
      } finally {
         if (licenseDialog.isConfirmed()) {
            snapshot.restore();
         } else {
            snapshot.clear();
            this.dialog.closeDialog();
         }

      }

   }
}
