/*
 * Forwards Proxy button clicks to configureProxy, which edits, stores and saves the proxy
 * settings.
 */
package app.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProxyButtonListener implements ActionListener {

	final HelpSourceDialog dialog;

	ProxyButtonListener(HelpSourceDialog dialog) {
		super();
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e) {
		dialog.configureProxy();
	}
}
