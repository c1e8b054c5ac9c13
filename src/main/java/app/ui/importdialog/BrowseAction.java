/*
 * Handles the browse button: opens a file chooser starting from the combo's current value,
 * filtered to .eap files, then puts the chosen file's absolute path at the top of the combo and
 * selects it; cancelling changes nothing.
 */
package app.ui.importdialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.filechooser.FileFilter;

import app.dialog5.FileDialogs;

class BrowseAction implements ActionListener {

	final ImportDialog dialog;

	BrowseAction(ImportDialog importDialog) {
		this.dialog = importDialog;
	}

	public void actionPerformed(ActionEvent e) {
		File file = FileDialogs.openFile(dialog.panel,
		                                 (String)dialog.pathCombo.getSelectedItem(), 0, new FileFilter[]{new EapFileFilter(dialog)});
		if (file != null) {
			String path = file.getAbsolutePath();
			dialog.pathCombo.insertItemAt(path, 0);
			dialog.pathCombo.setSelectedItem(path);
		}
	}

}
