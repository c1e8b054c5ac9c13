/*
 * Forwards every action event, from the connect button or Enter in a field, to
 * ConnectPanel.performConnect.
 */
package app.license.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConnectActionListener implements ActionListener {

	final ConnectPanel connectPanel;

	ConnectActionListener(ConnectPanel connectpanel) {
		connectPanel = connectpanel;
	}

	public void actionPerformed(ActionEvent event) {
		connectPanel.performConnect();
	}
}
