package ui.word;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import app.dialog.BaseDialog;
import app.i18n.LanguageManager;

/**
 * The file chooser's filter of the Word dialogs: folders, to browse into, and .docx files.
 */
class ExportFileFilter extends FileFilter {

	ExportFileFilter(BaseDialog dialog) {
	}

	@Override
	public boolean accept(File file) {
		return file.isDirectory() || file.getName().toLowerCase().endsWith(".docx");
	}

	@Override
	public String getDescription() {
		return LanguageManager.getInstance().translate("Word Document (*.docx)");
	}
}
