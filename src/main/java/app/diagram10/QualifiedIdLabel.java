/*
 * Builds link targets for model elements and diagrams as a prefix, an underscore and the object's
 * id, where the prefix is the object's property named by the link base.
 */
package app.diagram10;

import app.model.ModelElement3;
import app.diagram.Diagram2;
import document.bit.Link2;

public class QualifiedIdLabel extends Link2
{
	@Override
	public String getLinkTarget()
	{
		Object object = getValue();
		if (object != null)
		{
			if (object instanceof ModelElement3)
			{
				return getPrefix() + "_" + ((ModelElement3) object).getId();
			}
			else if (object instanceof Diagram2)
			{
				return getPrefix() + "_" + ((Diagram2) object).getId();
			}
			else
			return null;
		}
		else
			return null;
	}
	
	private String getPrefix()
	{
		Object object = getValue();
		// The prefix is empty when there is no link base, when the object is of another type, or
		// when reading the property throws, so an element with id 42 links as "_42".
		if (object != null && getLinkBase() != null)
		{
			if (object instanceof ModelElement3)
			{
				ModelElement3 owner =  (ModelElement3) object;
				try
				{
				return owner.getModelPropertyAsString(getLinkBase());
				}
				catch(Exception e)
				{
					return "";
				}
			}
			else if (object instanceof Diagram2)
			{
				Diagram2 owner =  (Diagram2) object;
				try
				{
				return owner.getProperty(getLinkBase());
				}
				catch(Exception e)
				{
					return "";
				}
			}
			else 
				return "";
		}
		else 
			return "";
	}
	
}
