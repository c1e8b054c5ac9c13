/*
 * Project listener HierarchyPanel uses when there is no project selector. When a project opens, or
 * closes while not loading, it points the hierarchy view and the map tree view at the tree's
 * current project. Views not yet created are skipped. It reads the project from the tree rather
 * than from the event argument.
 */
package app.diagram.tree;

import app.project.Project2;
import app.project.ProjectAdapter;

class TreeProjectListener extends ProjectAdapter {
	final HierarchyPanel owner;

	TreeProjectListener(HierarchyPanel owner) {
		this.owner = owner;
	}

	public void onProjectClosing(Project2 project) {
		// Closing while the project is still loading leaves both views unchanged.
		if(!project.isLoading()) {
			if(owner.hierarchyView != null)
				owner.hierarchyView.setDiagram(owner.tree.getProject());
			if(owner.mapTreeView != null)
				owner.mapTreeView.setProject(owner.tree.getProject());
		}
	}

	public void onProjectOpened(Project2 project) {
		if(owner.hierarchyView != null)
			owner.hierarchyView.setDiagram(owner.tree.getProject());
		if(owner.mapTreeView != null)
			owner.mapTreeView.setProject(owner.tree.getProject());
	}
}
