/*
 * Lists the endpoints of an association: only its from end for direction "from", only its to end
 * for "to", and both, from end first, for any other or unset direction.
 */
package app.diagram10;

import v.model.Association2;
import document.bit.AddableCollection;
import document.bit.ElementList;
import app.xml.XmlElement;

public class LinkEndpointFilter extends ElementFilter
{
	public static final String DIRECTION = "direction";
	private String directionValue;
	public LinkEndpointFilter()
	{
		
	}
	
	@Override
	public ElementList createElement(String property, Object object)
	{
	    AddableCollection collection = new AddableCollection();
	    // Values that are not Association2 give an empty collection, which still passes through
	    // applyFilter.
	    if (object != null && object instanceof Association2)
	    {
	        Association2 association = (Association2) object;
	        if ("from".equals(directionValue))
	        {
				collection.addItem(association.getFrom());	        	
	        }
	        else if ("to".equals(directionValue))
	        {
	        	collection.addItem(association.getTo());
	        }
	        else
	        {
	        	collection.addItem(association.getFrom());
				collection.addItem(association.getTo());
	        }
	    }
		applyFilter(collection);
		return collection;
	    
	}
	
	@Override
	public void load(XmlElement element)
	{
		super.load(element);
		String temp = element.getAttribute(DIRECTION);
		// An absent or empty attribute keeps the earlier direction.
		if (temp != null && temp.length() > 0)
			directionValue = temp;
	}
}
