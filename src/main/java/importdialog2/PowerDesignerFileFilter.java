package importdialog2;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import app.i18n.LanguageManager;

/** PowerDesigner physical, logical and conceptual data model files (.pdm, .ldm, .cdm), and folders. */
class PowerDesignerFileFilter extends FileFilter {

	@Override
	public boolean accept(File file) {
		if (file == null)
			return false;
		String name = file.getName().toLowerCase();
		return file.isDirectory() || name.endsWith(".pdm") || name.endsWith(".ldm") || name.endsWith(".cdm");
	}

	@Override
	public String getDescription() {
		return LanguageManager.getInstance().translate("PowerDesigner Data Model (*.pdm, *.ldm, *.cdm)");
	}
}
