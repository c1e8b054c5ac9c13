/*
 * Performer that routes every change through the shared create dispatch of Performer, for
 * relationship updaters.
 */
package app.persist;

import app.base3.Sink;
import app.model.ModelElement3;

class RelationshipCreatePerformer extends RelationshipBase
{	
	protected RelationshipCreatePerformer(RelationshipPerformer parent, RelationshipPerformer owner)
	{
		super(parent, owner);
	}

	@Override
	public void perform(ModelElement3 p, boolean pending, Sink sink)
	{
		dispatchCreate(p, pending, sink);
	}
}
