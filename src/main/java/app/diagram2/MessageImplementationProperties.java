package app.diagram2;

import app.model.helpers.TagBuilder;
import app.model.namelist.PropertySet;

/** MessageImplementationProperties refines PropertySet to designate message, implementation, and
 *  instantiate properties.
 */
public class MessageImplementationProperties extends PropertySet
{
	/** Overrides PropertySet.buildPropertyNames method with a method that returns a fixed String list.
	 */
	@Override
	protected String [] buildPropertyNames()
	{
		// These are three tags with no display labels. The order here is their listing order.
		TagBuilder tagger = TagBuilder.getInstance();
		return new String []
		{
			tagger.buildPropertyTag("message"),
			tagger.buildPropertyTag("implementation"),
			tagger.buildPropertyTag("instantiate")
		};
	}
}
