package app.filechooser;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

import app.i18n.LanguageManager;

/**
 * Short forms of the file chooser for one file or one folder, starting in a given folder.
 */
public class FileChooser {

	/** The folder the user chose, or null when cancelled. */
	public static File chooseDirectory(Component parent, String directory) {
		FileChooserDialog dialog = new FileChooserDialog();
		dialog.setDialogType(JFileChooser.DIRECTORIES_ONLY);
		if (directory != null) {
			dialog.setDirectory(new File(directory));
		}
		return dialog.showOpenDialog(parent) == JFileChooser.APPROVE_OPTION ? dialog.getSelectedFile() : null;
	}

	/**
	 * The file the user chose, or null when cancelled.
	 *
	 * @param selectionMode JFileChooser's files, directories or both
	 * @param filters the filters offered, the first one selected
	 * @param mode 0 to open a file, 1 to save one
	 * @param title the chooser's title, translated
	 */
	public static File chooseFile(Component parent, String directory, int selectionMode, FileFilter[] filters,
			int mode, String title) {
		FileChooserDialog dialog = new FileChooserDialog();
		dialog.setDialogType(selectionMode);
		if (directory != null) {
			dialog.setDirectory(new File(directory));
		}
		if (filters != null) {
			for (FileFilter filter : filters) {
				dialog.addFilter(filter);
			}
			if (filters.length > 0) {
				dialog.setActiveFilter(filters[0]);
			}
		}
		if (title != null) {
			dialog.setTitle(LanguageManager.getInstance().translate(title));
		}
		int answer = mode == 1 ? dialog.showSaveDialog(parent) : dialog.showOpenDialog(parent);
		return answer == JFileChooser.APPROVE_OPTION ? dialog.getSelectedFile() : null;
	}
}
