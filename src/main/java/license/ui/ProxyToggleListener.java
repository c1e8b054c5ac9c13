/*
 * Responds to every change of the proxy check box by enabling or disabling all of the
 * ProxyConfigPanel's host, port and login labels and fields together. It uses the box's current
 * state rather than the event. It reads the panel's fields, so createContent must have run first.
 */
package license.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ProxyToggleListener implements ItemListener {
	final ProxyConfigPanel owner;
	ProxyToggleListener(ProxyConfigPanel configPanel) {
		super();
		this.owner = configPanel;
	}
	public void itemStateChanged(ItemEvent e) {
        boolean useProxy = owner.proxyCheckBox.isSelected();
        owner.hostLabel.setEnabled(useProxy);
        owner.hostField.setEnabled(useProxy);
        owner.portLabel.setEnabled(useProxy);
        owner.portField.setEnabled(useProxy);
        owner.usernameLabel.setEnabled(useProxy);
        owner.usernameField.setEnabled(useProxy);
        owner.passwordLabel.setEnabled(useProxy);
        owner.passwordField.setEnabled(useProxy);
	}
}
