/*
 * Imports Abstraction connectors with client and supplier as the end roles. After import, it gives
 * a link with no stereotypes the abstraction stereotype, unless the validator is a
 * VersionedProfile.
 */
package app.uml.mapping2;

import app.mapping2.ConnectorImporter;
import app.diagram12.DiagramContext;
import app.model.AbstractionInterface;
import v.model.AbstractionLink;
import app.model.ModelElement3;
import app2.profile.VersionedProfile;

public class AbstractionElement extends ConnectorImporter implements AbstractionInterface
{
    public AbstractionElement() {
        super("Abstraction", "client", "supplier");
    }

	@Override
	public void afterImport(DiagramContext context) 
	{
		super.afterImport(context);
		ModelElement3 element = getElement();		
		// The cast below needs an AbstractionLink, so any other element, and any deleted link, is
		// left alone.
		if(!(element instanceof AbstractionLink) || element.isDeleted())
		{
			return;
		}
	    if (!(context.getValidator() instanceof VersionedProfile)) 
	    {	
	    	AbstractionLink abstraction = (AbstractionLink)element;
	    	// A link that already carries any stereotype keeps it; only an empty set gets the
	    	// default.
	    	if(abstraction.getStereotypes().metaModelElementCount() == 0)
	    	{
	    		abstraction.getStereotypes().ensureHasStereotype("abstraction", context.getProject().getProfile());
	    	}
	    }
	}
}
