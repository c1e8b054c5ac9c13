package app.license.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Changing the protocol always replaces the port: 443 for https, 1999 otherwise, discarding any
 * port the user typed.
 */
class ProtocolListener implements ActionListener {

	final ConnectPanel connectPanel;

	ProtocolListener(ConnectPanel connectpanel) {
		connectPanel = connectpanel;
	}

	public void actionPerformed(ActionEvent event) {
		if ("https://".equals(connectPanel.protocolBox.getSelectedItem())) {
			connectPanel.portField.setText("443");
		} else {
			connectPanel.portField.setText("1999");
		}
	}
}
