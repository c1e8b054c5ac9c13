/*
 * Container panel that passes requestFocus on to the connect panel's host field.
 */
package app.license.ui;

import javax.swing.JPanel;

class FocusForwardingPanel extends JPanel {

	final ConnectPanel connectPanel;

	FocusForwardingPanel(ConnectPanel connectpanel) {
		super();
		connectPanel = connectpanel;
	}

	@Override
	public void requestFocus() {
		connectPanel.hostField.requestFocus();
	}
}
