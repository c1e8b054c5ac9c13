/*
 * Action listener for the dialog's "..." button. It opens a file chooser that starts from the
 * current combo entry, or from no path when the entry is null; on a chosen file it adds the
 * absolute path to the combo and selects it.
 */
package app.excelimport;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

import app.dialog5.FileDialogs;
import app.i18n.LanguageManager;
import app.treeui.CancelButtonListener;
import app.treeui.ImportButtonListener;
import app.ui.FileComboBox;

class FileBrowseListener implements ActionListener {
	final FileComboBox pathCombo;
	final ImportDialog dialog;
	
	FileBrowseListener(ImportDialog dialog, FileComboBox path) {
		this.dialog = dialog;
		this.pathCombo = path;
	}
	
	public void actionPerformed(ActionEvent e) {
		Object tmp = pathCombo.getSelectedItem();
		File file = FileDialogs.showFileDialogDefault(
				dialog,
				tmp != null? tmp.toString() : null,
				JFileChooser.FILES_ONLY,
				new FileFilter[] {
                    new CancelButtonListener(),
                    new ImportButtonListener()}, 0, LanguageManager.getInstance().translate("Import"));
        
        // A cancelled chooser returns null and leaves the combo untouched.
        if (file != null) {
        	pathCombo.addItem(file.getAbsolutePath());
        	pathCombo.setSelectedItem(file.getAbsolutePath());
        }
	}
}
