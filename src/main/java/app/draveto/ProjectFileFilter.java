/*
 * Limits the browse chooser to directories, so the user can still navigate, and to files whose
 * name ends in .eap in any letter case. Null entries are rejected.
 */
package app.draveto;

import java.io.File;

import javax.swing.filechooser.FileFilter;

class ProjectFileFilter extends FileFilter {
	final BrowseListener listener;
	
	
	ProjectFileFilter(BrowseListener listener) {
		super();
		this.listener = listener;
	}
	
	@Override
	public boolean accept (File f) {
		if (f != null)
			return f.isDirectory() || f.getName().toLowerCase().endsWith(".eap");
		else
			return false;
	}
	
	
	@Override
	public String getDescription () {
		return "*.eap (Enterprise Architect Project)";
	}
}
