/*
 * Holds the chosen file and alias choice that showImportDialog returns on OK; both fields are
 * final.
 */
package app.ui.importdialog;

import java.io.File;

public class ImportResult {

	public final File    file;
	public final boolean displayAlias;

	public ImportResult(File file, boolean displayAlias) {
		this.file = file;
		this.displayAlias = displayAlias;
	}

}
