/*
 * Accepts an XML element only when its modelType value is exactly ActivityParameterNode.
 */
package app.model.handlers;

import app.support.NodeFilter;
import app.xml.XmlElement;

class ActivityParameterFilter implements NodeFilter
{
	final ActivityParameterSection owner;
	
	ActivityParameterFilter(ActivityParameterSection owner)
	{ this.owner = owner; }
	
	
	@Override
	public boolean accepts(XmlElement element)
	{
		String type = element.getValue("modelType");
		// Calling equals on the literal makes a null modelType a non-match rather than an
		// exception.
		return "ActivityParameterNode".equals(type);
	}	
}
