package app.dialog5;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * The file chooser filter of project files (.vpp), with which the SQL editor opens and saves its
 * projects.
 */
public class VisualParadigmConverter extends FileFilter {

	private static final String EXTENSION = ".vpp";

	@Override
	public boolean accept(File file) {
		return file.isDirectory() || file.getName().toLowerCase().endsWith(EXTENSION);
	}

	@Override
	public String getDescription() {
		return "Project File (*" + EXTENSION + ")";
	}
}
