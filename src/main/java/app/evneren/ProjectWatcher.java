/*
 * Watches one project for a panel: reloads and changes reset the link selector and return to the
 * default view, and a replaced relation set gets the link listener moved to it.
 */
package app.evneren;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.link.RelationSet;
import app.project.Project2;
import app.project.ProjectAdapter;

class ProjectWatcher extends ProjectAdapter {
	private PropertyChangeListener listener;
	final Project2 project;
	final DiagramPanel view;

	ProjectWatcher(DiagramPanel view, Project2 rep) {
		super();
		this.view = view;
		project = rep;
	}

	public void onProjectReloaded(Project2 repository) {
		view.refreshAllViews();

		// Cached linked views are dropped even when the reloaded project is closed; the reset runs
		// only while it is open.
		if (!repository.isClosed()) {
			view.updateLinkPanel(repository);
			view.showDefaultView();
		}
	}

	public void onProjectChanged(Project2 repository) {
		view.updateLinkPanel(repository);
		view.showDefaultView();
	}

	@Override
	public void onPropertyChange(PropertyChangeEvent pce) {
		// Created lazily and reused, so the same instance is removed from the old set and added to
		// the new one.
		if (listener == null) {
			listener = new LinkInfoListener(this);
		}

		if ("linkProjectsInfo".equals(pce.getPropertyName())) {
			Project2 repository = (Project2)pce.getSource();
			RelationSet existing = (RelationSet)pce.getOldValue();

			if (existing != null) {
				existing.removeListener(listener);
			}

			RelationSet updated = (RelationSet)pce.getNewValue();

			if (updated != null) {
				updated.addListener(listener);
			}
		}
	}
}
