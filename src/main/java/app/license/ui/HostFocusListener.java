/*
 * Splits a typed host:port into the host and port fields when the host field loses focus; gaining
 * focus does nothing.
 */
package app.license.ui;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class HostFocusListener implements FocusListener {

	final ConnectPanel connectPanel;

	HostFocusListener(ConnectPanel connectpanel) {
		connectPanel = connectpanel;
	}

	public void focusLost(FocusEvent event) {
		connectPanel.splitHostPort();
	}

	public void focusGained(FocusEvent event) {
	}
}
