/*
 * Handles the floating license panel's Apply button. It reads the selected product and the
 * connection fields from the panel's form and asks the dialog to check that server. Only on
 * success does it switch the dialog to the activation success page.
 */
package app.license.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyListener implements ActionListener {
    final FloatingLicensePanel panel;
    final LicenseDialog context;

    ApplyListener(FloatingLicensePanel panel, LicenseDialog context) {
        this.panel = panel;
        this.context = context;
    }

    public void actionPerformed(ActionEvent e) {
        String license = panel.form.selectedProduct();
        ServerInfo server = new ServerInfo(panel.form.getProtocol(),
                                           panel.form.getHost(),
                                           panel.form.getPort(),
                                           panel.form.getAccessCode());

        // If checkServer returns false, nothing further happens here and the current page stays.
        if (context.checkServer(server, license)) {
            context.showPage(new ActivationSuccess(context));
        }
    }

}
