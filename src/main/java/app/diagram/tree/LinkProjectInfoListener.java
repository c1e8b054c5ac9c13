package app.diagram.tree;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.model.EditState;

class LinkProjectInfoListener
implements PropertyChangeListener
{
	final LinkProjectsListener owner;
	
	LinkProjectInfoListener(LinkProjectsListener owner) {
		this.owner = owner;
	}
	
	public void propertyChange(PropertyChangeEvent evt) {
		if (("linkProjectInfoRemoved".equals(evt.getPropertyName())) || "linkProjectInfoAdded".equals(evt.getPropertyName())) {
			//so, we either added or removed a link project. Reload the
			//diagram list now
			if (EditState.isEditing() == false) {
				owner.owner.rebuild(owner.owner.grouped);
			}
		}
	}
}
