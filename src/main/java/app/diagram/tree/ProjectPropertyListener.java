/*
 * Project listener HierarchyPanel uses when the project selector exists. When the project closes,
 * it drops the linked project entries and, unless the project is still loading, refreshes selector
 * visibility and selects the main project node. Opening does the same refresh and selection. On a
 * "linkProjectsInfo" change it moves the shared LinkInfoListener from the old RelationSet to the
 * new one.
 */
package app.diagram.tree;

import java.beans.PropertyChangeEvent;

import app.project.Project2;
import app.project.ProjectAdapter;
import app.link.RelationSet;

class ProjectPropertyListener extends ProjectAdapter {
	final Project2 project;
	final HierarchyPanel owner;

	ProjectPropertyListener(HierarchyPanel owner, Project2 project) {
		this.owner = owner;
		this.project = project;
	}

	public void onProjectClosing(Project2 activeProject) {
		owner.clearOpenProjects();
		// While the project is still loading, only the linked entries are cleared; visibility and
		// selection are left alone.
		if(!activeProject.isLoading()) {
			owner.updateHierarchyVisibility(activeProject);
			owner.selectDefaultProject();
		}
	}

	public void onProjectOpened(Project2 activeProject) {
		owner.updateHierarchyVisibility(activeProject);
		owner.selectDefaultProject();
	}

	@Override
	public void propertyChanged(PropertyChangeEvent e) {
		// The shared listener is created on the first property event of any name, so it exists
		// before any RelationSet swap uses it.
		if(owner.linkInfoListener == null)
			owner.linkInfoListener = new LinkInfoListener(this);
		if("linkProjectsInfo".equals(e.getPropertyName())) {
			Project2 p = (Project2)e.getSource();
			RelationSet l = (RelationSet)e.getOldValue();
			// Removing from the old set before adding to the new keeps the listener on only the
			// current RelationSet.
			if(l != null)
				l.removeListener(owner.linkInfoListener);
			l = (RelationSet)e.getNewValue();
			if(l != null)
				l.addListener(owner.linkInfoListener);
		}
	}
}
