package app.diagram2;

import app.model.helpers.TagBuilder;
import app.model.namelist.PropertySet;

/** MessageProperties refines PropertySet to identify message and implementation properties.
 */
public class MessageProperties extends PropertySet
{
	/** Overrides PropertySet.buildPropertyNames method with a method that returns a fixed String list.
	 */
	@Override
	protected String [] buildPropertyNames()
	{
		// There are two tags, message and implementation, without instantiate.
		TagBuilder tagger = TagBuilder.getInstance();
		return new String []
		{
			tagger.buildPropertyTag("message"),
			tagger.buildPropertyTag("implementation")
		};
	}
}
