package v.project;

import app.project.Project2;

/**
 * Makes a project ready for editing: a new project is set up as opening a file sets up an opened
 * one. Project2 runs the initializer that the program's start hands it on every project it opens.
 */
public class ProjectInitializer {

	public void initialize(Project2 project) {
		if (!project.isOpen()) {
			project.initialize();
		}
	}
}
