/*
 * Performer that routes every change through the shared update dispatch of Performer.
 */
package app.persist;

import app.base3.Sink;
import app.model.ModelElement3;

class ForeignUpdatePerformer extends ForeignBase
{
	protected ForeignUpdatePerformer(ForeignPerformer parent, ForeignPerformer owner)
	{
		super(parent, owner);
	}

	@Override
	public void perform(ModelElement3 p, boolean pending, Sink sink)
	{		
		dispatchUpdate(p, pending, sink);
	}
}
