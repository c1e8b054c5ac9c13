package app.word;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/** The file chooser filter of the WordExportDialog: folders and Word documents (*.docx). */
class ExportFileFilter extends FileFilter {

	ExportFileFilter(WordExportDialog dialog) {
	}

	public boolean accept(File f) {
		return f.isDirectory() || f.getName().toLowerCase().endsWith(".docx");
	}

	public String getDescription() {
		return "Word Document (*.docx)";
	}
}
