/*
 * Loads the project from the given file on the first getRepository() call and returns that same
 * instance on later calls.
 */
package app.but;

import java.io.File;

import app.project.Project2;

public class LazyRepository {
    private final File file;
    private Project2 repository;

	public LazyRepository(File file) {
		this.file = file;
	}

	public Project2 getRepository() {
		if (this.repository == null) {
			this.repository = new Project2(false, true);
			this.repository.load(this.file, false);
		}
		return this.repository;
	}
}
