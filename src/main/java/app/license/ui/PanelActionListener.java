/*
 * Opens the proxy settings dialog, with the license server panel's dialog context as its owner.
 */
package app.license.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import license.ui.ProxyConfigPanel;

class PanelActionListener implements ActionListener {

    final LicenseServerPanel panel;

    PanelActionListener(LicenseServerPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent event) {
        ProxyConfigPanel.showProxyDialog(panel.getContext());
    }
}
