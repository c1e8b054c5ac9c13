/*
 * Listens to a project's RelationSet, attached by ProjectPropertyListener through the shared field
 * on HierarchyPanel. When a link is removed it closes the linked project by name, reselects the
 * main project if the name equals defaultProjectName, and updates selector visibility. When a link
 * is added it updates visibility only if the selector is currently hidden.
 */
package app.diagram.tree;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.link.Relation;

class LinkInfoListener implements PropertyChangeListener {
	final ProjectPropertyListener owner;

	LinkInfoListener(ProjectPropertyListener owner) {
		this.owner = owner;
	}

	public void propertyChange(PropertyChangeEvent evt) {
		if("linkProjectInfoRemoved".equals(evt.getPropertyName())) {
			if(owner.owner.openProjects != null) {
				// The old value of a removal event is expected to be the removed Relation.
				Relation r = (Relation)evt.getOldValue();
				String name = r.getName();
				owner.owner.closeProject(name);
				if(owner.owner.defaultProjectName.equals(name))
					owner.owner.selectDefaultProject();
			}
			// Visibility is recomputed from the project the owning listener was created for.
			owner.owner.updateHierarchyVisibility(owner.project);
		}
		if("linkProjectInfoAdded".equals(evt.getPropertyName()) && owner.owner.projectSelector != null &&
				!owner.owner.projectSelector.isVisible()) {
			owner.owner.updateHierarchyVisibility(owner.project);
		}
	}
}
