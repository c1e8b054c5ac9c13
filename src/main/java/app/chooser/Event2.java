package app.chooser;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;

/**
 * Chooser of a file or folder, opening at a given file; with files only off it accepts folders as
 * well as files.
 */
public class Event2 {

	private final JFileChooser chooser = new JFileChooser();

	public void setFile(File file) {
		if (file.isDirectory()) {
			chooser.setCurrentDirectory(file);
		} else {
			chooser.setSelectedFile(file);
		}
	}

	public void setFilesOnly(boolean filesOnly) {
		chooser.setFileSelectionMode(filesOnly ? JFileChooser.FILES_ONLY : JFileChooser.FILES_AND_DIRECTORIES);
	}

	/** Shows the chooser and gives JFileChooser.APPROVE_OPTION when a file or folder was chosen. */
	public int showDialog(Component parent) {
		return chooser.showDialog(parent, "Select");
	}

	public File getSelectedFile() {
		return chooser.getSelectedFile();
	}
}
