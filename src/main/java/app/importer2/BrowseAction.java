/*
 * Opens a file chooser limited to text files, starting from the path now in the import dialog's
 * combo box. When a file is chosen, its absolute path goes to the top of that box and is selected;
 * a null result leaves the box as it was.
 */
package app.importer2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.filechooser.FileFilter;

import app.dialog5.FileDialogs;
import app.i18n.LanguageManager;

class BrowseAction implements ActionListener {

	final ImportDialog dialog;
	
	BrowseAction(ImportDialog dialog) {
		this.dialog = dialog;
	}
	
	public void actionPerformed(ActionEvent ev) {

		FileFilter[] filters = 
		new FileFilter[] {
				
			new TextFileFilter(dialog)
			
		};


		File selected = FileDialogs.showFileDialogDefault(dialog.panel, (String)dialog.pathBox.getSelectedItem(), 0, filters, 0, LanguageManager.getInstance().translate("Import"));
		if (selected != null) {
			String filePath = selected.getAbsolutePath();
			// Inserting at index 0 and then selecting the entry makes the chosen path both the
			// newest list entry and the current editor text.
			dialog.pathBox.insertItemAt(filePath, 0);
			dialog.pathBox.setSelectedItem(filePath);
		}
	}
}
