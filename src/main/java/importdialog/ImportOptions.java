/*
 * Holds, in final fields, the chosen import path and the color/font and auto-fit choices that the
 * import dialog returns on OK.
 */
package importdialog;

import java.io.File;

public class ImportOptions {
	public final File file;
	public final boolean importColor;
	public final boolean autoFit;

	public ImportOptions(File file, boolean importColor, boolean autoFit) {
		this.file = file;
		this.importColor = importColor;
		this.autoFit = autoFit;
	}
}
