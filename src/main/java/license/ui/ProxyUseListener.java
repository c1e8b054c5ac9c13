/*
 * Enables or disables the proxy host, port, username and password inputs whenever the Use Proxy
 * checkbox is toggled.
 */
package license.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProxyUseListener implements ActionListener {
    final ProxyConfigPanel2 panel;
    
	ProxyUseListener(ProxyConfigPanel2 panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        this.panel.updateFieldsEnabled();
    }
}
