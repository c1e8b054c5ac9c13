package app.diagram;

import app.project.Project2;
import app.project.ProjectAdapter;

/**
 * Resets the owning panel when the project is closing or closed.
 */
class ProjectListener extends ProjectAdapter {

	/**
	 * The panel that gets reset when its project closes. The listener is created in
	 * DiagramPanel.registerProjectListener.
	 */
	final DiagramPanel owner;

	/**
	 * Creates a listener owned by the supplied panel.
	 */
	ProjectListener(DiagramPanel owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Handles project closing.
	 *
	 * @param project the project which is about to be closed
	 */
	public void projectClosing(Project2 project) {
		// Both the closing and the closed events reset the panel, so reset runs twice for one
		// close.
		owner.reset();
	}

	/**
	 * Handles project closing.
	 *
	 * @param project the project which is closed
	 */
	public void projectClosed(Project2 project) {
		owner.reset();
	}
}
