package app.treeui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Saves the change details to a file (the Save Details... button).
 */
class ColorChecks implements ActionListener {

	final ImportDialog dialog;

	ColorChecks(ImportDialog dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent event) {
		dialog.exportFile();
	}
}
