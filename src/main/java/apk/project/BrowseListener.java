/*
 * Opens a file chooser when the browse button fires and copies the chosen file's absolute path
 * into the path field. Every browse starts in the directory given to the constructor, because
 * currentDir is set once and not reassigned.
 */
package apk.project;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

import app.dialog5.FileDialogs;

final class BrowseListener implements ActionListener {
	private String currentDir;

	BrowseListener(String defaultProjectDir4Browsing, Component parentComponent, FileFilter[] filters, JTextField pathField) {
		super();
		this.initialDir = defaultProjectDir4Browsing;
		this.component = parentComponent;
		this.filters = filters;
		this.field = pathField;
		currentDir = initialDir;
	}

	public void actionPerformed(ActionEvent e) {
		File selected = FileDialogs.openFile(component, currentDir, 0, filters);
		// A cancelled chooser returns null, and the field then keeps its current text.
		if (selected != null) {
			field.setText(selected.getAbsolutePath());
		} // end if
	} // end method

	final String initialDir;

	final Component component;

	final FileFilter[] filters;

	final JTextField field;
}
