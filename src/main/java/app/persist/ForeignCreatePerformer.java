/*
 * Performer that routes every change through the shared create dispatch of Performer.
 */
package app.persist;

import app.base3.Sink;
import app.model.ModelElement3;

class ForeignCreatePerformer extends ForeignBase
{	
	protected ForeignCreatePerformer(ForeignPerformer parent, ForeignPerformer owner)
	{
		super(parent, owner);
	}

	@Override
	public void perform(ModelElement3 p, boolean pending, Sink sink)
	{
		dispatchCreate(p, pending, sink);
	}
}
