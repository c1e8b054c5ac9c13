/*
 * Hands each button click to FloatingLicensePanel.exportHostLicense, together with the names and
 * the server panel fixed when the listener was built.
 */
package license.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LicenseActionListener
    implements ActionListener {
    final private FloatingLicensePanel owner;
    private ServerPanel target;
    private String[] names;

    public LicenseActionListener(FloatingLicensePanel panel,
        ServerPanel target,
        String[] names) {
        this.owner = panel;
        this.target = target;
        this.names = names;
    }

    public void actionPerformed(ActionEvent event) {
        owner.exportHostLicense(names, target);
    }
}
