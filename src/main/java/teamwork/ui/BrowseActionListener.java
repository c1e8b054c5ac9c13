/*
 * Forwards a click on the dialog's "..." button to browseProjectFile, which picks the project
 * file.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BrowseActionListener implements ActionListener {
	BrowseActionListener(AbstractImportDialog importDialog) {
		dialog = importDialog;
	}

	final AbstractImportDialog dialog;

	public void actionPerformed(ActionEvent event) {
		dialog.browseProjectFile();
	}
}
