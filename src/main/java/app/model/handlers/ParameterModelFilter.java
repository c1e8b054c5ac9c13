/*
 * Node filter that accepts only model elements whose modelType attribute is Parameter.
 */
package app.model.handlers;

import app.support.NodeFilter;
import app.xml.XmlElement;

class ParameterModelFilter implements NodeFilter
{
	// Filter everything except Parameter models.
	public boolean accepts(XmlElement modelElement)
	{
		// Calling equals on the constant keeps a null modelType from throwing.
		return("Parameter".equals(modelElement.getAttribute("modelType")));
	}

	final TriggerSection owner;

	ParameterModelFilter(TriggerSection owner)
	{
		this.owner = owner;
	}
}
