/*
 * Action listener for the perpetual license page's Configure Proxy button. Each press opens the
 * proxy settings dialog, passing that page to it.
 */
package app.license.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import license.ui.ProxyConfigPanel;

class ProxyButtonListener implements ActionListener {
    final PerpetualLicensePage owner;

    ProxyButtonListener(PerpetualLicensePage owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        ProxyConfigPanel.showProxyDialog(owner);
    }

}
