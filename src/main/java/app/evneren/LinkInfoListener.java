/*
 * Reacts to linked-project entries being removed from or added to a watched project's relation
 * set, updating the panel's cached views and link selector.
 */
package app.evneren;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.link.Relation;

class LinkInfoListener implements PropertyChangeListener {
	final ProjectWatcher owner;

	LinkInfoListener(ProjectWatcher listener) {
		owner = listener;
	}

	public void propertyChange(PropertyChangeEvent pce) {
		if ("linkProjectInfoRemoved".equals(pce.getPropertyName())) {
			if (owner.view.viewsByName != null) {
				// The old value carries the removed Relation, and its project id is the key of
				// that linked view.
				String name = ((Relation)pce.getOldValue()).getProjectId();
				owner.view.removeView(name);

				// If the removed view was on screen, the default view is shown instead.
				if (owner.view.currentView.equals(name))
					owner.view.showDefaultView();
			}

			owner.view.updateLinkPanel(owner.project);
		}

		if ("linkProjectInfoAdded".equals(pce.getPropertyName())) {
			if (owner.view.linkPanel != null) {
				if (!owner.view.linkPanel.isVisible()) {
					owner.view.updateLinkPanel(owner.project);
				}
			}
		}
	}
}
