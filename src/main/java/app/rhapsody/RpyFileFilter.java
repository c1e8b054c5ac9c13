/*
 * Limits the browse chooser to directories and files whose names end in .rpy, ignoring case, and
 * supplies the translated label for the filter.
 */
package app.rhapsody;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import app.i18n.LanguageManager;

class RpyFileFilter extends FileFilter {
	final RhapsodyImportDialog dialog;

	RpyFileFilter(RhapsodyImportDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean accept(File file) {
		boolean accept = false;
		boolean isDirectory = file.isDirectory();
		// Directories must pass the filter so the user can navigate into them.
		if (isDirectory) {
			accept = true;
		} else { 
			// Lower-casing the name first means "Model.RPY" is accepted too.
			String filePath = file.getName().toLowerCase();
			if (filePath.endsWith(".rpy")) {
				accept = true;
			}
		}
		return accept;
	}

	@Override
	public String getDescription() {
		return LanguageManager.getInstance().translate("Rhapsody Project File (*.rpy)");
	}
}
