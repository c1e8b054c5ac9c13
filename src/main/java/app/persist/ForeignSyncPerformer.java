/*
 * Performer that forwards the change to its parent and then clears both exposure flags unless the
 * kind is 'D'. Its isPending is always false, so the owner's parameter sync gets false.
 */
package app.persist;

import app.base3.Sink;
import app.model.ModelElement3;

class ForeignSyncPerformer extends ForeignBase
{
	protected ForeignSyncPerformer(ForeignPerformer parent, ForeignPerformer owner)
	{
		super(parent, owner);		
	}

	@Override
	public void perform(ModelElement3 p, boolean pending, Sink sink)
	{	
		// The sync kind is read before forwarding, so the check below uses the value from before
		// the parent ran.
		char kind = owner.getOperation().getSyncKind();
	
		performNext(p, pending, sink);
		
		if (kind != 'D')
		{
            setActive(owner.getModelElement(), false);
            setInactive(owner.getModelElement(), false);
		}   
	}
	
	@Override
	public boolean isPending()
	{
		return false;
	}
}
