package app.notification;

import app.project.Project2;

/**
 * Tells a project's listeners that an option changed how the project is shown, so that its
 * views show it anew.
 */
public class ProjectNotifier {

	private static final ProjectNotifier instance = new ProjectNotifier();

	public static ProjectNotifier getInstance() {
		return instance;
	}

	/** A null project (no project open) is passed over. */
	public void notifyChanged(Project2 project) {
		if (project != null)
			project.refresh();
	}
}
