package v.model;

import app.project.Project2;

/**
 * Readies a project to be saved back whole, as the launchers that rewrite a project file do.
 */
public final class ProjectSaver {

	private ProjectSaver() {
	}

	public static void prepare(Project2 project) {
		project.setFullSave(true);
	}
}
