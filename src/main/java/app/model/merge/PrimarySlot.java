/*
 * Root composite element that holds the primary model definition and has no parent.
 */
package app.model.merge;

import app.model.ModelDefinition;

class PrimarySlot extends CompositeElement
{
	final LogicalViewMerger scope;

	public PrimarySlot(LogicalViewMerger scope2, ModelDefinition primary)
	{
		// Null parent makes this element a tree root.
		super(scope2, null);
		this.scope = scope2;
		setPrimary(primary);
	}
}
