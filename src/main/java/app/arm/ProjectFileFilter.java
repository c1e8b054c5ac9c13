package app.arm;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * The file chooser's filter when FileUtil2 asks where to open a project: folders and project
 * files (.vpp).
 */
final class ProjectFileFilter extends FileFilter {

	public boolean accept(File f) {
		return f.isDirectory() || f.getName().toLowerCase().endsWith(".vpp");
	}

	public String getDescription() {
		return "Project File (*.vpp)";
	}
}
