/*
 * Composite slot for a "Container" definition, which becomes its primary value as soon as the slot
 * is built.
 */
package app.model.merge;

import app.model.ModelDefinition;

class ContainerElement  extends CompositeElement{
	
	public ContainerElement( LogicalViewMerger owner, ModelDefinition dpd, CompositeElement pSlot ) {
		super( owner, pSlot );
		setPrimary(dpd);
	}
}
