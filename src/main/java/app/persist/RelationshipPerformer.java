/*
 * Relationship updater that picks its performer from the kind character the first time one is
 * needed, and names methods with a finder helper.
 */
package app.persist;

import app.model3.CodeMethod;
import ejb.naming.MethodNaming;
import ejb.naming.NamingFactory;
import app.model.ModelElement3;
import model.sync.UpdateContext;
import app.codesync.ModificationTracker;

public class RelationshipPerformer extends CodedPerformer
{	
	public RelationshipPerformer(CodeMethod operation, ModelElement3 elem, ModificationTracker manager, UpdateContext descriptor, char kind)
	{
		super(operation, elem, manager, descriptor, kind);
	}

	@Override
	protected Performer getPerformer()
	{
		if(performer == null)
		{
			// Only 'h', 'o' and 'e' get their own performer. Every other kind, 'm' and 's'
			// included, uses the shared default, which logs a warning.
			if(this.getKind() == 'h')
			{
				performer = new RelationshipCreatePerformer(this, this);
			}
			else if(this.getKind() == 'o')
			{
				performer = new ModelSetterAdapter(this, this);
			}
			else if(this.getKind() == 'e')
			{
				performer = new RelationshipLinkPerformer(this, this);
			}
			else
			{
				performer = getDefaultPerformer();
			}
		}
		
		return performer;
	}
	
	@Override
	protected MethodNaming createHelper()
	{
		// Method naming comes from the factory's finder helper for the operation.
		return NamingFactory.getInstance().createFinder(getOperation());
	}
}
