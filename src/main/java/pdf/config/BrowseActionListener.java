package pdf.config;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.filechooser.FileFilter;

import app.dialog5.FileDialogs;

/**
 * Action Listener of the browse button
 *
 */
class BrowseActionListener implements ActionListener {
	/**
	 * Variables
	 */
	final FontFileDialog dialog;

	/**
	 * Constructor for BrowseActionListener
	 * @param dialog
	 */
	BrowseActionListener(FontFileDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		//Build the filter for file chooser
		FileFilter[] filters = new FileFilter[]{new TrueTypeFileFilter(this.dialog)};
		// The chooser starts from the currently selected path.
		File file = FileDialogs.openFile(
				this.dialog.panel,
				(String) this.dialog.pathComboBox.getSelectedItem(), 0, filters);
		if(file != null) {
			//Add the selected path to the combo box
			String path = file.getAbsolutePath();
			// The chosen path is put at the top of the list and selected, so getPathText returns
			// it.
			this.dialog.pathComboBox.insertItemAt(path, 0);
			this.dialog.pathComboBox.setSelectedItem(path);
		}
	}
}
