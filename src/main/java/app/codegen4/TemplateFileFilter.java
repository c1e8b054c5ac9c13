package app.codegen4;

import java.io.File;
import java.io.FileFilter;

/**
 * What TemplateCopier copies of a template folder: its sub-folders and its template files, the
 * Velocity templates (".vm") that a generator expands.
 */
class TemplateFileFilter implements FileFilter {

	TemplateFileFilter(TemplateCopier copier) {
	}

	@Override
	public boolean accept(File file) {
		return file.isDirectory() || file.getName().endsWith(".vm");
	}
}
