/*
 * Opens a file chooser that shows only directories and ".eap" files, starting from the path now in
 * the combo box. The picked file is put at the top of that box's list and selected. The dialog is
 * held only so the chooser can be parented on its panel.
 */
package app.draveto;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.filechooser.FileFilter;

import app.dialog5.FileDialogs;

class BrowseListener implements ActionListener {
	final JComboBox pathBox;
	final DefaultComboBoxModel model;
	final ImportDialog dialog;
	

	BrowseListener(ImportDialog importDialog, JComboBox pathBox, DefaultComboBoxModel model) {
		super();
		dialog = importDialog;
		this.pathBox = pathBox;
		this.model = model;
	}

	public void actionPerformed(ActionEvent e) {
		File f = FileDialogs.openFile(dialog.panel, (String)pathBox.getSelectedItem(), 0, new FileFilter [] { new ProjectFileFilter (this) });
		if (f != null) {
			try {
				// The canonical form resolves relative parts of the path; if resolving throws, the
				// plain path is inserted instead, so a pick is never dropped.
				model.insertElementAt(f.getCanonicalPath(), 0);
			} catch (Exception e2) {
				model.insertElementAt(f.getPath(), 0);
			}
			pathBox.setSelectedIndex(0);
		}
	}
}
