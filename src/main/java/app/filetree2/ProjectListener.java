/*
 * Forwards project events to the panel. Opening and modifying both reload through
 * onProjectChanged. A rename clears the cached label of whichever view has been built, checking
 * the tree first, since the tree stays null until the full card exists.
 */
package app.filetree2;

import app.project.Project2;
import app.project.ProjectAdapter;

class ProjectListener extends ProjectAdapter {
	
	final FileTreePanel this0;

	ProjectListener(FileTreePanel this0) {

		this.this0 = this0;
	}

	@Override
	public void nameChanged(Project2 project) {
		if (this0.tree != null) {
			this0.tree.clearCachedLabel();
		} else if (this0.readOnlyView != null) {
			this0.readOnlyView.clearDisplayName();
		}
	}

	@Override
	public void projectOpened(Project2 project) {
		this0.onProjectChanged();
	}
	
	@Override
	public void projectModified(Project2 p) {
		this0.onProjectChanged();
	}
}
