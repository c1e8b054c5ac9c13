package app.diagram6;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import app.i18n.LanguageManager;

/**
 * Lets the file chooser show folders, so the user can navigate, and the Visio drawings the import
 * reads: XML drawings (.vdx) and drawing packages (.vsdx), in either case.
 */
public class VisioFileFilter extends FileFilter {

	@Override
	public boolean accept(File file) {
		String name = file.getName().toLowerCase();
		return file.isDirectory() || name.endsWith(".vdx") || name.endsWith(".vsdx");
	}

	@Override
	public String getDescription() {
		return LanguageManager.getInstance().translate("Visio File (*.vdx, *.vsdx)");
	}
}
