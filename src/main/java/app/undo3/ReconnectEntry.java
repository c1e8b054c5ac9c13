/*
 * Batch step that swaps a generalization set's container with the stored one on each apply,
 * whatever the batch direction. As a result, consecutive calls alternate between the two
 * containers.
 */
package app.undo3;

import app.model.GeneralizationSet;
import app.model.MetaModelElementContainer;

class ReconnectEntry {
	private GeneralizationSet element;
	private MetaModelElementContainer container;
	
	final ModelChangeBatch owner;
	
	ReconnectEntry(ModelChangeBatch owner, GeneralizationSet element, MetaModelElementContainer container) {
		this.owner = owner;
		this.element = element;
		this.container = container;
	}
	
	final void apply() {
		MetaModelElementContainer savedContainer = element.getContainer();
		element.setContainer(container);
		container = savedContainer;
	}

}
