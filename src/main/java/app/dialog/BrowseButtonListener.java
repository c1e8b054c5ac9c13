/*
 * Forwards the browse button's clicks to the dialog's browseFile, which picks and validates a
 * local help jar.
 */
package app.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BrowseButtonListener implements ActionListener {

	final HelpSourceDialog dialog;

	BrowseButtonListener(HelpSourceDialog dialog) {
		super();
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e) {
		dialog.browseFile();
	}
}
