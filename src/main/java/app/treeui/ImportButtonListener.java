package app.treeui;

import javax.swing.filechooser.FileNameExtensionFilter;

import app.i18n.LanguageManager;

/**
 * The file chooser's filter for Excel 97-2003 workbooks (.xls); CancelButtonListener is the .xlsx one.
 */
public class ImportButtonListener extends javax.swing.filechooser.FileFilter {

	private final FileNameExtensionFilter filter = new FileNameExtensionFilter(
			LanguageManager.getInstance().translate("Excel 97-2003 Workbook (*.xls)"), "xls");

	public boolean accept(java.io.File f) {
		return filter.accept(f);
	}

	public String getDescription() {
		return filter.getDescription();
	}
}
