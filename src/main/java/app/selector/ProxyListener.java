/*
 * Opens the shared proxy configuration dialog with the license server panel as its parent. It
 * leaves the server list alone.
 */
package app.selector;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import license.ui.ProxyConfigPanel;

class ProxyListener implements ActionListener {
    final LicenseServerDialog owner;

    ProxyListener(LicenseServerDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        ProxyConfigPanel.showProxyDialog(owner.panel);
    }
}
