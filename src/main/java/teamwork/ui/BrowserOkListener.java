/*
 * Forwards any action event to the repository browser dialog's onOk, which validates and closes
 * it.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BrowserOkListener implements ActionListener {
	final RepositoryBrowserDialog dialog;

	BrowserOkListener(RepositoryBrowserDialog target) {
		super();
		dialog = target;
	}

	public void actionPerformed(ActionEvent e) {
		dialog.onOk();
	}
}
