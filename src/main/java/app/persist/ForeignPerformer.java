/*
 * Foreign-kind updater that picks its performer from the kind character the first time one is
 * needed, and names methods with a passthrough helper.
 */
package app.persist;

import app.model3.CodeMethod;
import ejb.naming.MethodNaming;
import ejb.naming.NamingFactory;
import app.model.ModelElement3;
import model.sync.UpdateContext;
import app.codesync.ModificationTracker;

public class ForeignPerformer extends CodedPerformer
{
	public ForeignPerformer(CodeMethod operation, ModelElement3 elem, ModificationTracker manager, UpdateContext descriptor, char kind)
	{
		super(operation, elem, manager, descriptor, kind);
	}
	
	@Override
	protected Performer getPerformer()
	{
		if(performer == null)
		{
			// Chosen once and cached: 'h' uses the create performer, 'o' the update performer, and
			// 'e', 'm' and 's' the sync performer. Any other kind gets the shared default
			// performer, which logs a warning.
			switch(this.getKind())
			{
				case 'h':
				{
					performer = new ForeignCreatePerformer(this, this);
					
					break;
				}
				case 'o':
				{
					performer = new ForeignUpdatePerformer(this, this);
					
					break;
				}
				case 'e':
				case 'm':
				case 's':
				{
					performer = new ForeignSyncPerformer(this, this);
					
					break;
				}
				default:
				{
					performer = getDefaultPerformer();
				}
			}
		}
		
		return performer;
	}
		
	@Override
	protected MethodNaming createHelper()
	{
		// Method naming comes from the factory's passthrough helper for the operation.
		return NamingFactory.getInstance().createPassthrough(getOperation());
	}	
}
