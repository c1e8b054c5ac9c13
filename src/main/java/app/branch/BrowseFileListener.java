/*
 * A browse button's listener: when pressed, it opens a file dialog that starts from the path in
 * the text field and writes the chosen file's path back into that field. The dialog is parented to
 * the root window of the given component. Choosing nothing leaves the field as it was.
 */
package app.branch;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

import app.dialog5.FileDialogs;
import app.util.Logger;

/*package*/ final class BrowseFileListener 
	implements ActionListener 
{
	final JTextField textField; 
	final boolean directory; 
	final Component parent;
	final FileFilter[] filters;

	/*package*/ BrowseFileListener(
		JTextField field, boolean directory, Component parent, FileFilter[] filters) 
	{
		this.textField = field;
		this.directory = directory;
		this.parent = parent;
		this.filters = filters;
	}

	public void actionPerformed(ActionEvent event) {
		String path = textField.getText();
		File selected;
			
		// The directory flag selects the chooser. When it is set, the filters are not passed on.
		if (directory) {
			selected = FileDialogs.chooseFile(
				SwingUtilities.getRoot(parent), path);
		} else {
			selected = FileDialogs.openFile(
				SwingUtilities.getRoot(parent), path, 0,
				filters);
		}

		// A null result means nothing was chosen, so the field text is kept.
		if (selected != null) {
            try {
                // The canonical path is tried first. If it throws, the exception is logged and the
                // absolute path, which needs no file-system lookup, is used instead.
                textField.setText(selected.getCanonicalPath());
            } catch (IOException ex) {
                Logger.log(ex);
				// Fall back to the absolute path.
				textField.setText(selected.getAbsolutePath());
            }
		}
	}
}
