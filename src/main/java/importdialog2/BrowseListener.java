/*
 * Opens a file chooser for the Import button of the path combo, starting from the path now
 * selected. A chosen file is pushed to the top of the combo and selected, and the combo's
 * listeners then take over.
 */
package importdialog2;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

import app.dialog5.FileDialogs;
import app.i18n.LanguageManager;

/**
 * action listener for the browse button
 */
class BrowseListener implements ActionListener {

	private final Component parent;
	private final JComboBox pathBox;
	private final FileFilter[] filters;
	
	public BrowseListener( Component parent, JComboBox pathBox, FileFilter[] filters) {
		this.parent = parent;
		this.pathBox = pathBox;
		this.filters = filters;
	}
	
	public void actionPerformed(ActionEvent e) {
		// The editable combo's current text or history entry becomes the chooser's starting path;
		// it may be null when nothing is selected.
		String		path = (String)this.pathBox.getSelectedItem();
		
		File file = FileDialogs.showFileDialogDefault( 
				parent, path, JFileChooser.FILES_ONLY, filters,
				JFileChooser.OPEN_DIALOG, 
				LanguageManager.getInstance().translate("Import"));
		if (file != null) {
			try {
				// Canonical form collapses "." and ".." parts; if resolving it throws, the path as
				// the chooser returned it is used.
				this.pathBox.insertItemAt( file.getCanonicalPath(), 0);
			} catch (Exception ex) {
				this.pathBox.insertItemAt(file.getPath(), 0);
			}        			
			// Selecting index 0 makes the new entry the value that importFile later reads.
			this.pathBox.setSelectedIndex(0);
		}
		return;
	}
	
}
