/*
 * Performer that forwards the change to its parent and then clears local and remote exposure
 * unless the kind is 'D'. Its isPending is always false, so the owner's parameter sync gets false.
 */
package app.persist;

import ejb.codedetail.EjbMethodCode;
import app.base3.Sink;
import app.model.ModelElement3;

class ManagedSyncPerformer extends ManagedBase
{
	protected ManagedSyncPerformer(ManagedPerformer owner, ManagedPerformer parent)
	{
		super(owner, parent);		
	}

	@Override
	public void perform(ModelElement3 p, boolean pending, Sink sink)
	{	
		// The kind is read before forwarding, so the check uses the value from before the parent
		// ran.
		char kind = owner.getOperation().getSyncKind();
	
		performNext(p, pending, sink);
		
		if (kind != 'D')
		{
			// Both flags are cleared on the owner's current model element, reached through the
			// repository's feature wrapper.
			EjbMethodCode ejbSettingHolder = owner.getRepository().getFeatureWrapper().getEjbMethodCode();
            ejbSettingHolder.setExposeInLocal(owner.getModelElement(), false);
            ejbSettingHolder.setExposeInRemote(owner.getModelElement(), false);
		}   
	}
	
	@Override
	public boolean isPending()
	{
		return false;
	}	
}
