/*
 * Updater for a primary key class. It refuses class-level sync and instead syncs the primary key
 * of its element before the inherited change is applied.
 */
package app.persist;

import app.model3.Namespace;
import app.base3.Sink;
import app.util.Logger;
import app.model.ModelElement3;
import model.sync.ModelSyncer;
import model.sync.UpdateContext;
import app.codesync.ModificationTracker;

/**
 * Primary key class
 */
public class PrimaryKeyPerformer extends AbstractHomeUpdater
{
	public PrimaryKeyPerformer(Namespace n, ModelElement3 elem, ModificationTracker manager,
			UpdateContext descriptor)
	{
		super(n, elem, manager, descriptor);
	}

	@Override
	protected void syncClass(ModelElement3 p, Namespace cls, ModelSyncer ctx)
	{
		Logger.error("EJB Primary Key Class is not allowed to update");
	}
	
	@Override
	protected void applyChange(boolean pending, Sink sink)
	{
		Namespace cls = getNamespace();

		// With no namespace or kind 'D', the key is synced with true only when the element still
		// belongs to a repository, and the inherited change is skipped.
		if(cls == null || cls.getSyncKind() == 'D')
		{
			
			if (super.getElement().getModelRepository() != null)
			{
				getContext().syncPrimaryKey(super.getElement(), true);
			}
			
			return;
		}
		
		// Otherwise the key is synced with false first, then the inherited change runs.
		getContext().syncPrimaryKey(super.getElement(), false);
		
		super.applyChange(pending, sink);	
	}
}
