package app.overwrite;

import java.awt.Component;
import java.io.File;

import javax.swing.JOptionPane;

import app.dialog.Dialogs;
import app.i18n.LanguageManager;

/**
 * Asks before a file that a save or export is about to write over exists already.
 */
public class OverwriteConfirm {

	/** The extension of project files. */
	public static final String MODEL_EXTENSION = "vpp";

	/**
	 * True when the file may be written: it does not exist (with the extension added when its name
	 * lacks it), or the user agreed to replace it. With ask off an existing file is replaced
	 * without asking.
	 */
	public static boolean confirm(File file, boolean ask, Component parent, String extension) {
		if (extension != null && !file.getName().toLowerCase().endsWith("." + extension.toLowerCase())) {
			file = new File(file.getPath() + "." + extension);
		}
		if (!file.exists() || !ask) {
			return true;
		}
		LanguageManager lm = LanguageManager.getInstance();
		String message = lm.format("{0} already exists.\nDo you want to replace it?", new String[] { file.getName() });
		return Dialogs.showConfirm(parent, message, lm.translate("Confirm Overwrite"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
	}
}
