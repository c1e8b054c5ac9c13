/*
 * One child change inside a ChildChangeUndo. When the owner is forward it detaches and deletes the
 * child; otherwise it undeletes and reattaches it.
 */
package app.undo3;

import app.model.AssociationEnd2;
import app.model.AssociationEnd3;
import app.model.Classifier;

class ChildEntry {
	private AssociationEnd3 child;
	private Classifier parent;
	private AssociationEnd2 container;
	private AssociationEnd3 previousParent;
	
	final ChildChangeUndo owner;
	
	ChildEntry(ChildChangeUndo owner, AssociationEnd3 child, Classifier parent, AssociationEnd2 container, AssociationEnd3 previousParent) {
		this.owner = owner;
		this.child = child;
		this.parent = parent;
		this.container = container;
		this.previousParent = previousParent;
	}
	
	final void clear() {
		child = null;
		parent = null;
		container = null;
		previousParent = null;
	}
	
	final void apply() {
		// After clear, child is null, so apply does nothing.
		if (child != null) {
			if (owner.forward) {
				parent.removeChild(child);
				child.delete(null);
			} else {
				child.undelete(null);
				parent.addChild(child);
			}
			// The container's previous parent is swapped with the stored one, so repeated calls
			// alternate between the two values.
			AssociationEnd3 tempParent = previousParent;
			previousParent = container.getPreviousParent();
			container.setPreviousParent(tempParent);
		}
	}

}
