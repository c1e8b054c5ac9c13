/*
 * Home updater that syncs a class's classifier, passing false as the flag and a qualified naming
 * built from that class.
 */
package app.persist;

import app.model3.Namespace;
import ejb.naming.QualifiedNaming;
import app.model.ModelElement3;
import model.sync.ModelSyncer;
import model.sync.UpdateContext;
import app.codesync.ModificationTracker;

public class ExtendedPerformer extends AbstractHomeUpdater
{
	public ExtendedPerformer(Namespace n, ModelElement3 elem, ModificationTracker manager,
			UpdateContext descriptor)
	{
		super(n, elem, manager, descriptor);
	}	
	
	@Override
	protected void syncClass(ModelElement3 p, Namespace cls, ModelSyncer home)
	{
		// A new naming object is built on every call.
		home.syncClassifierWith(p, cls, getCodeContext(), false, new QualifiedNaming(cls));
	}	
}
