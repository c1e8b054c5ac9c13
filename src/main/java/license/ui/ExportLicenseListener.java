/*
 * Handles the Export License button: it asks the key panel to export a floating license and, when
 * one comes back, wraps it as the panel's current license row and refreshes the details and
 * buttons.
 */
package license.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.license4.LicenseKey;
import v.table.LicenseRow;

class ExportLicenseListener
    implements ActionListener {
    final LicenseDetailsPanel detailsPanel;
    final private LicenseInfoPanel owner;

    ExportLicenseListener(LicenseInfoPanel panel, LicenseDetailsPanel detailPanel) {
        this.owner = panel;
        this.detailsPanel = detailPanel;
    }

    public void actionPerformed(ActionEvent e) {
        LicenseKey key = owner.keyStore.exportFloatingLicense();
        // A null key leaves the current row and layout untouched, unlike the return action, which
        // refreshes even when nothing came back.
        if (key != null) {
            owner.license = new LicenseRow(key, false, true);

            //refresh the license table content
            owner.refreshLicense(detailsPanel);
        }
    }

}
