/*
 * Handles the import dialog's browse button. It opens a chooser that starts from the combo's
 * current path and shows folders and XML files.
 */
package importdialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

import app.dialog5.FileDialogs;
import app.i18n.LanguageManager;

class BrowseAction implements ActionListener {
	final ImportDialog owner;

	BrowseAction(ImportDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		FileFilter[] filters = {new XmlFileFilter(owner)};
		File sel = FileDialogs.showFileDialogDefault(
				owner.panel,
				(String) owner.pathCombo.getSelectedItem(),
				JFileChooser.FILES_AND_DIRECTORIES,
				filters,
				0,
				LanguageManager.getInstance().translate("Import"));
		// A null result means nothing was chosen, so the combo is left unchanged; otherwise the
		// chosen absolute path is added first and selected.
		if (sel != null) {
			String path = sel.getAbsolutePath();
			owner.pathCombo.insertItemAt(path, 0);
			owner.pathCombo.setSelectedItem(path);
		}
	}
}
