/*
 * Repository listener for a project node that reacts only to "nickname" property changes. It
 * reloads the node's children and then fires a structure change, and every other callback does
 * nothing.
 */
package app.diagram.tree;

import app.model.ModelElement3;
import app.model.ModelListener;
import app.model.ModelRepository2;

class NicknameListener implements ModelListener
{
	final ProjectNode owner;
	NicknameListener(ProjectNode owner) {
		this.owner = owner;
	}
	public void onChildAdded(ModelRepository2 source, ModelElement3 target) {
	}
	
	public void onChildRemoved(ModelRepository2 source, ModelElement3 target) {}
	public void onOrderChanged(ModelRepository2 repository, ModelElement3 element, int previousRank, int newRank) {}
	public void onSubdiagramAdded(ModelRepository2 source, ModelElement3 target) {}
	public void onSubdiagramRemoved(ModelRepository2 source, ModelElement3 target) {}
	
	public void onPropertyChanged(ModelRepository2 repository, String pName, Object oldValue, Object newValue) {
		// a nickname change reloads the children so they are in the correct order
		if ("nickname".equals(pName)) {
			owner.reloadChildren();
			// Firing after the reload makes the tree redraw from the rebuilt child list rather
			// than the old one.
			owner.fireStructureChanged();
		}
	}
}
