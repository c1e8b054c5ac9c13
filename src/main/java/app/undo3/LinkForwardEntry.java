/*
 * Batch step that adds a generalization to a container while the owning ModelChangeBatch is
 * forward, and removes it otherwise.
 */
package app.undo3;

import app.model.Generalization;
import app.model.MetaModelElementContainer;

class LinkForwardEntry {
	private MetaModelElementContainer container;
	private Generalization link;

	final ModelChangeBatch owner;
	
	LinkForwardEntry(ModelChangeBatch owner, MetaModelElementContainer src, Generalization dest) {
		this.owner = owner;
		container = src;
		link = dest;
	}
	
	final void apply() {
		if (owner.forward)
			container.addGeneralization(link);
		else
			container.removeMetaModelElement(link);
	}

}
