/*
 * Updater with no kind-specific performer: every change goes to the shared do-nothing default
 * performer, and parameters are always synced with the flag set to true.
 */
package app.persist;

import app.model3.CodeMethod;
import app.model.ModelElement3;
import model.sync.ModelSyncer;
import model.sync.UpdateContext;
import app.codesync.ModificationTracker;

/**
 * Basic performer just applies model changes to the system
 */
public class BasicPerformer extends BasePerformer
{
	public BasicPerformer(CodeMethod operation, ModelElement3 elem, ModificationTracker manager, UpdateContext descriptor)
	{
		super(operation, elem, manager, descriptor);
	}
	
	@Override
	protected void syncOperation(ModelElement3 p, CodeMethod ejbMethod, ModelSyncer ctx)
	{
		// Passes true whatever the performer's pending state is.
		ctx.syncParameterFlagged(p, ejbMethod, getCodeContext(), true);
	}
	
	@Override
	protected Performer getPerformer()
	{
		// The default is cached here, so its warning is logged once per instance.
		if(performer == null)
		{
			performer = getDefaultPerformer();
		}
		
		return performer;
	}
}
