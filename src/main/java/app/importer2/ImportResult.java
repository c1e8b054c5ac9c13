/*
 * Holds the file chosen in the import dialog; showImportDialog returns one only when the dialog
 * ends with OK.
 */
package app.importer2;

import java.io.File;

public class ImportResult {

	public final File file;
	
	public ImportResult(File file) {
		
		this.file = file;
	}
	
}
