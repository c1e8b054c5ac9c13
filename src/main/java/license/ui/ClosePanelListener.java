/*
 * Passes a button action on to the key request dialog's onOk handler, without reading the event.
 */
package license.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClosePanelListener implements ActionListener {
	final KeyRequestDialog dialog;
	ClosePanelListener(KeyRequestDialog krd) {
		this.dialog = krd;
	}
	public void actionPerformed(ActionEvent ev) {
		dialog.onOk();
	}
}
