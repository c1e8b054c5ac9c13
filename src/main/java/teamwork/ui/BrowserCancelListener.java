/*
 * Forwards any action event, such as a Cancel press, to the repository browser dialog's onCancel.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BrowserCancelListener implements ActionListener {
	final RepositoryBrowserDialog dialog;

	BrowserCancelListener(RepositoryBrowserDialog target) {
		super();
		dialog = target;
	}

	public void actionPerformed(ActionEvent e) {
		dialog.onCancel();
	}
}
