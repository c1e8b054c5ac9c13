package app.chooser;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;

/**
 * Chooser of an Enterprise Object Model package: the folder (named *.eomodeld) that holds the
 * model's index and the entities' .plist files.
 */
public class EomDirectoryChooser {

	private EomDirectoryChooser() {
	}

	/** The chosen package, or null when the user cancelled. */
	public static ReverseSource choose(Component parent) {
		DirectoryChooser chooser = new DirectoryChooser(null);
		chooser.setSubtitle("Select Enterprise Object Model (*.eomodeld)");
		if (chooser.showDialog(parent, true) != JFileChooser.APPROVE_OPTION) {
			return null;
		}
		File file = chooser.getSelectedFile();
		return file == null ? null : new ReverseSource(file.getAbsolutePath(), false, false);
	}
}
