/*
 * Leaf slot holding a "Diagram" definition as its primary value; it never has children of its own.
 */
package app.model.merge;

import app.model.ModelDefinition;

class DiagramElement extends Slot{

	public DiagramElement( LogicalViewMerger owner, ModelDefinition dpd, CompositeElement pSlot ) {
		super( owner, pSlot);
		setPrimary(dpd);
	}

}
