package app.shapestyle;

import app.project.DiagramObserver;
import app.project.Project2;

/**
 * Keeps the style manager's buttons and previews in step with its project: a change of the
 * project (a new selection, an element added) updates them.
 */
class ProjectObserver implements DiagramObserver {

	final StyleManagerPanel owner;

	ProjectObserver(StyleManagerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void projectChanged(Project2 project) {
		if (owner.getProject() != null) {
			owner.updateEnablement();
		}
	}
}
