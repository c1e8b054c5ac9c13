/*
 * Pairs a project file with the import model read from it, as built by loadProjectHandle.
 */
package app.db;

import java.io.File;

import app.export.ImportModel;

class ProjectHandle {
	
	private File file;
	private ImportModel model;
	
	public ProjectHandle(File file, ImportModel model) {
		this.file = file;
		this.model = model;
	}
	
	public ImportModel getModel() {
		return model;
	}

	public File getFile() {
		return file;
	}

}
