/*
 * Batch step that is the inverse of LinkForwardEntry: it removes the generalization when the batch
 * is forward and adds it back otherwise.
 */
package app.undo3;

import app.model.Generalization;
import app.model.MetaModelElementContainer;

class LinkReverseEntry {
	private MetaModelElementContainer container;
	private Generalization link;

	final ModelChangeBatch owner;
	
	
	LinkReverseEntry(ModelChangeBatch owner, MetaModelElementContainer src, Generalization dest) {
		this.owner = owner;
		container = src;
		link = dest;
	}
	
	final void apply() {
		if (owner.forward)
			container.removeMetaModelElement(link);
		else
			container.addMetaModelElement(link);
	}

}
