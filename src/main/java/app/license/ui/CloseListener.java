/*
 * Action listener for the license info dialog's Close button; each press closes that dialog.
 */
package app.license.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseListener implements ActionListener {
    final LicenseInfoDialog dialog;

    CloseListener(LicenseInfoDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        dialog.close();
    }

}
