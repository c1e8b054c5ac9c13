/*
 * Local home field updater that adds nothing, only passing its constructor arguments to
 * AbstractLocalHomeUpdater.
 */
package app.persist;

import app.model3.SyncableField;
import app.model.ModelElement3;
import model.sync.UpdateContext;
import app.codesync.ModificationTracker;

public class PlainPerformer extends AbstractLocalHomeUpdater
{
	public PlainPerformer(SyncableField p, ModelElement3 elem, ModificationTracker manager,
			UpdateContext descriptor)
	{
		super(p, elem, manager, descriptor);
	}
}
