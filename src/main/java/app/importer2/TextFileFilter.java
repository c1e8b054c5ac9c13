/*
 * Limits the import file chooser to directories, so the user can still navigate, and to files
 * whose name ends in .txt in any letter case; for example, NOTES.TXT passes.
 */
package app.importer2;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import app.i18n.LanguageManager;

class TextFileFilter extends FileFilter {

	final ImportDialog dialog;
	
	TextFileFilter(ImportDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public boolean accept(File f) {
		if (f.isDirectory()) return true;
		else {
			String name = f.getName().toLowerCase();
			return name.endsWith(".txt");
		}
	}

	@Override
	public String getDescription() {
		return LanguageManager.getInstance().translate("Text Base Sequence Diagram") + " (*.txt)";
	}

}
