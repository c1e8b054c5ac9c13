/*
 * Local home field updater whose attribute sync passes true as the flag; everything else is
 * inherited.
 */
package app.persist;

import app.model3.SyncableField;
import app.model.ModelElement3;
import model.sync.ModelSyncer;
import model.sync.UpdateContext;
import app.codesync.ModificationTracker;

public class ReadPerformer extends AbstractLocalHomeUpdater
{
	public ReadPerformer(SyncableField p, ModelElement3 elem, ModificationTracker manager,
			UpdateContext descriptor)
	{
		super(p, elem, manager, descriptor);
	}

	@Override
	protected void syncAttribute(ModelElement3 p, SyncableField ae, ModelSyncer ctx)
	{
	    ctx.syncAttributeWith(p, ae, this.getCodeContext(), true);
	}
}
