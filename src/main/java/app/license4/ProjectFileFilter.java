package app.license4;

import java.io.File;
import java.io.FileFilter;

/**
 * The licence key files of a folder that the local repository loads: plain keys (.vpl) and
 * zipped keys (.zvpl).
 */
class ProjectFileFilter implements FileFilter {

	public boolean accept(File file) {
		String name = file.getName().toLowerCase();
		return file.isFile() && (name.endsWith(".vpl") || name.endsWith(".zvpl"));
	}
}
