/*
 * Handles the browse button by opening a files-only chooser that starts at the path box's current
 * selection and shows only the .rpy filter. A chosen file's absolute path goes to the top of the
 * path list and is selected.
 */
package app.rhapsody;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

import app.dialog5.FileDialogs;
import app.i18n.LanguageManager;

class BrowseAction implements ActionListener {
	final RhapsodyImportDialog dialog;

	BrowseAction(RhapsodyImportDialog dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e) {
		File sel = app.dialog5.FileDialogs.showFileDialogDefault(dialog.panel, (String) dialog.pathBox.getSelectedItem(), JFileChooser.FILES_ONLY, new FileFilter[] { new RpyFileFilter(dialog) }, JFileChooser.OPEN_DIALOG, LanguageManager.getInstance().translate("Import"));
		// When the chooser returns null, the path list is left unchanged.
		if (sel != null) {
			String path = sel.getAbsolutePath();
			// Index 0 keeps the newest path first, the same order the dialog's constructor builds
			// from previous paths.
			dialog.pathBox.insertItemAt(path, 0);
			dialog.pathBox.setSelectedItem(path);
		}
	}
}
