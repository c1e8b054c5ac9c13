/*
 * Gives Bindings the lockable elements of an ActorPanel: the single selected, non-deleted actor,
 * or null when no row or several rows are selected.
 */
package app.actor.table;

import app.core.LockableElement;
import app.locking.LockableSource;
import app.model.ActorNode2;

class SelectionSupplier implements LockableSource {
	final ActorPanel owner;

	SelectionSupplier(ActorPanel owner) {
		this.owner = owner;
	}

	public LockableElement[] getLockables() {
		ActorNode2 element = owner.findSingleSelectedElement();
		if (element == null) {
			return null;
		}
		return new LockableElement[] { element };
	}
}
