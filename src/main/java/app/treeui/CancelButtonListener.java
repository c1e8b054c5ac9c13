package app.treeui;

import javax.swing.filechooser.FileNameExtensionFilter;

import app.i18n.LanguageManager;

/**
 * The file chooser's filter for Excel workbooks in the .xlsx format (the Excel dialogs pair it with
 * ImportButtonListener, the .xls filter).
 */
public class CancelButtonListener extends javax.swing.filechooser.FileFilter {

	private final FileNameExtensionFilter filter = new FileNameExtensionFilter(
			LanguageManager.getInstance().translate("Excel Workbook (*.xlsx)"), "xlsx");

	public boolean accept(java.io.File f) {
		return filter.accept(f);
	}

	public String getDescription() {
		return filter.getDescription();
	}
}
