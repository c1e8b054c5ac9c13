/*
 * Managed-kind updater that picks its performer from the kind character the first time one is
 * needed, and names methods with an EJB-prefixed helper.
 */
package app.persist;

import app.model3.CodeMethod;
import ejb.naming.MethodNaming;
import ejb.naming.NamingFactory;
import app.model.ModelElement3;
import model.sync.UpdateContext;
import app.codesync.ModificationTracker;

public class ManagedPerformer extends CodedPerformer
{
	public ManagedPerformer(CodeMethod operation, ModelElement3 elem, ModificationTracker manager, UpdateContext descriptor, char kind)
	{
		super(operation, elem, manager, descriptor, kind);
	}
	
	@Override
	protected Performer getPerformer()
	{
		if(performer == null)
		{
			// Chosen once and cached: 'l' uses update and 'r' uses create, where ForeignPerformer
			// uses 'o' and 'h'. 'e', 'm' and 's' sync, and any other kind gets the shared default
			// with a warning.
			switch(this.getKind())
			{
				case 'l':
				{
					performer = new ManagedUpdatePerformer(this, this);
					
					break;
				}
				case 'r':
				{
					performer = new ManagedCreatePerformer(this, this);
					
					break;
				}
				case 'e':
				case 'm':
				case 's':
				{
					performer = new ManagedSyncPerformer(this, this);
					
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
		// Method naming comes from the factory's EJB-prefixed helper for the operation.
		return NamingFactory.getInstance().createEjbPrefixed(getOperation());
	}	
}
