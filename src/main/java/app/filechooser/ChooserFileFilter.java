package app.filechooser;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * The filter a file chooser starts with where its caller names no file type: every folder and
 * every file.
 */
public class ChooserFileFilter extends FileFilter {

	public boolean accept(File file) {
		return true;
	}

	public String getDescription() {
		return "All Files (*.*)";
	}
}
