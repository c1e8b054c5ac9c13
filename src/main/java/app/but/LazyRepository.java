package app.but;

import java.io.File;

import app.core.ProjectModel;

/**
 * Loads the project model from the file on the first call and returns the same instance
 * afterwards.
 */
public class LazyRepository {
    private final File file;
    private ProjectModel repository;

	public LazyRepository(File file) {
		this.file = file;
	}

	public ProjectModel getRepository() {
		if (this.repository == null) {
			this.repository = new ProjectModel(false, true);
			this.repository.load(this.file, false);
		}
		return this.repository;
	}
}
