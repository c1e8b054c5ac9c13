/*
 * Opens the proxy settings window of the dialog it was created with whenever its button is
 * clicked.
 */
package app.ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProxyButtonListener implements ActionListener {
	final UpdateFailureDialog dialog;

	ProxyButtonListener(UpdateFailureDialog dialog)
	{
		this.dialog = dialog;
	}

	@SuppressWarnings("synthetic-access")
	@Override
	public void actionPerformed(ActionEvent event)
	{
		dialog.openProxySettings();
	}
}
