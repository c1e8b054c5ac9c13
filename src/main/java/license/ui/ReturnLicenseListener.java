/*
 * Handles the Return License button: the key panel returns floating licenses with the panel's root
 * window as parent, and the returned key, if any, becomes the panel's license row.
 */
package license.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import app.license4.LicenseKey;
import v.table.LicenseRow;

class ReturnLicenseListener
    implements ActionListener {
    final LicenseDetailsPanel detailsPanel;
    final private LicenseInfoPanel owner;

    ReturnLicenseListener(LicenseInfoPanel panel, LicenseDetailsPanel detailPanel) {
        this.owner = panel;
        this.detailsPanel = detailPanel;
    }

    public void actionPerformed(ActionEvent e) {

        LicenseKey key = owner.keyStore.returnFloatingLicenses(
            SwingUtilities.getRoot(owner));
        // The refresh after this check runs even when no key comes back, so button states and
        // layout are recomputed after every attempt.
        if (key != null) {
            owner.license = new LicenseRow(key, false, true);
        }
        //refresh the license table content
        owner.refreshLicense(detailsPanel);
    }

}
