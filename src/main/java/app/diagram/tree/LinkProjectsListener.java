package app.diagram.tree;

import java.beans.PropertyChangeEvent;

import app.project.Project2;
import app.project.ProjectAdapter;
import app.link.RelationSet;
import app.model.ModelRepository2;

/**
 * Project listener that detaches the repository listener when a link is
 * removed and keeps a listener on the current linked-projects info.
 */
class LinkProjectsListener extends ProjectAdapter
{
	final ProjectNode owner;
	
	LinkProjectsListener(ProjectNode owner) {
		this.owner = owner;
	}
	
	/**
	 * The repository listener is detached only once, and the cached repository is cleared along
	 * with it.
	 */
	public void onLinkRemoved(Project2 source, ModelRepository2 target) {
		if (owner.repoListener != null) {
			target.removeListener(owner.repoListener);
			owner.repoListener = null;
			owner.repository = null;
		}
	}

	@Override
	public void propertyChanged(PropertyChangeEvent evt) {
		if ("linkProjectsInfo".equals(evt.getPropertyName())) {
			if (owner.linkListener == null) {
				// A single listener instance is reused, so it can be removed from the old set and
				// added to the new one.
				owner.linkListener = new LinkProjectInfoListener(this);
			}
			// move the listener from the old info set to the new one
			Project2 project = (Project2)evt.getSource();
			RelationSet oldSet = (RelationSet)evt.getOldValue();
			if (oldSet != null)
				oldSet.removeListener(owner.linkListener);	
			RelationSet infoSet = (RelationSet)evt.getNewValue();
			if (infoSet != null)
				infoSet.addListener(owner.linkListener);
		}
		
	}
}
