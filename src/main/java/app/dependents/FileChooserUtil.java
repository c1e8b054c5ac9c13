package app.dependents;

import java.io.File;

import app.config.Settings;
import app.filechooser.FileChooserDialog;

/**
 * Opens file choosers in the folder the user last chose from, which the settings keep.
 */
public class FileChooserUtil {

	/** Opens the chooser in the folder last kept; where none is kept, it opens where it would. */
	public static void restoreDirectory(FileChooserDialog dialog) {
		String path = Settings.getInstance().getPath();
		if (path != null) {
			dialog.setDirectory(new File(path));
		}
	}

	/** Keeps the folder the chooser was left in, for the next chooser. */
	public static void saveDirectory(FileChooserDialog dialog) {
		Settings.getInstance().setPathFromFile(dialog.getDirectory());
	}
}
