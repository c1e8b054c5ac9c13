/*
 * Re-evaluates the connect button on any document change in the host, port and access code fields,
 * so its enabled state and Refresh caption follow the user's edits.
 */
package app.license.ui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class ConnectFieldListener implements DocumentListener {

	final ConnectPanel connectPanel;

	ConnectFieldListener(ConnectPanel connectpanel) {
		connectPanel = connectpanel;
	}

	public void changedUpdate(DocumentEvent event) {
		connectPanel.updateConnectButton();
	}

	public void insertUpdate(DocumentEvent event) {
		connectPanel.updateConnectButton();
	}

	public void removeUpdate(DocumentEvent event) {
		connectPanel.updateConnectButton();
	}
}
