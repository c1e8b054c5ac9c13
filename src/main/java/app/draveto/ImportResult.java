/*
 * Holds the file chosen in the import dialog. Setting or clearing the file also closes the dialog
 * window, and getFile is read after the dialog ends.
 */
package app.draveto;

import java.io.File;

import app.dialog.DialogWindow;

class ImportResult {
	private final DialogWindow dlg;
	private File file;
	
	
	public ImportResult (DialogWindow dlg) {
		super();
		this.dlg = dlg;
	}
	
	
	public void setFile (File file) {
		this.file = file;
		dlg.close();
	}

	
	public void clear () {
		file = null;
		dlg.close();
	}
	
	
	public File getFile () {
		return this.file;
	}
}
