/*
 * Applies the four host rows currently entered in the panel through its controller, then
 * recomputes which export and import buttons are enabled.
 */
package license.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyLicenseListener implements ActionListener {
      final FloatingLicensePanel panel;

      ApplyLicenseListener(FloatingLicensePanel dlg) {
        this.panel = dlg;
      }

      public void actionPerformed(ActionEvent e) {
        this.panel.controller.applyServerOptions(this.panel.getHosts());
        this.panel.refreshButtons();
      }
    }
