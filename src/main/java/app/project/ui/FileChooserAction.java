/*
 * Opens a file chooser with the given title and filter, in save or open mode, and writes the
 * chosen absolute path back into the text field. Cancelling leaves the field unchanged.
 */
package app.project.ui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

import app.dialog.Dialogs;

class FileChooserAction implements ActionListener {

    private String title;
    private boolean saveMode;
    private Component parent;
    private JTextField pathField;
    private FileFilter fileFilter;

    public FileChooserAction(final String title, final boolean saveMode, final Component parent, final JTextField pathField, final FileFilter fileFilter) {
	this.title = title;
	this.saveMode = saveMode;
	this.parent = parent;
	this.pathField = pathField;
	this.fileFilter = fileFilter;
    }

    public void actionPerformed(final ActionEvent event) {

	JFileChooser chooser = Dialogs.createFileChooser(title);
	chooser.setFileFilter(fileFilter);
	String filename = pathField.getText();
	File file = new File(filename);
	// The field's text becomes the preselected file only if a file exists at that path.
	if (file.exists()) {
		chooser.setSelectedFile(file);
	}
	int response;
	if (saveMode) {
		response = chooser.showSaveDialog(parent);
	} else {
		response = chooser.showOpenDialog(parent);
	}
	if (response == JFileChooser.APPROVE_OPTION ) {
		File selectedFile = chooser.getSelectedFile();
		// The absolute path is written, not the canonical one, so relative segments such as ".."
		// remain.
		pathField.setText(selectedFile.getAbsolutePath());
	}
	
    }
}
