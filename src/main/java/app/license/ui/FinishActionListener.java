/*
 * Action listener that sends a button press to LicenseServerPanel.retryConnection.
 */
package app.license.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FinishActionListener implements ActionListener {

    final LicenseServerPanel panel;

    FinishActionListener(LicenseServerPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent event) {
        panel.retryConnection();
    }
}
