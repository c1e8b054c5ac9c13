package app.state;

import app.project.Project2;
import app.project.ProjectState;

/**
 * Tells the state of the project the teamwork client has open, after a commit: none when no
 * project is open, ACTIVE while it holds unsaved changes, READY otherwise.
 */
public final class StateLoader {

	private StateLoader() {
	}

	/**
	 * @param project the project the client has open; null for none
	 * @param description the description of the committed project, which names it to the user
	 */
	public static ProjectState load(Project2 project, String description) {
		if (project == null) {
			return null;
		}
		return project.isModified() ? ProjectState.ACTIVE : ProjectState.READY;
	}
}
