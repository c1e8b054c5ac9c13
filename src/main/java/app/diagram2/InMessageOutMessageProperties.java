package app.diagram2;

import app.model.helpers.TagBuilder;
import app.model.namelist.PropertySet;

/** InMessageOutMessageProperties refines PropertySet to identify inbound and outbound message,
 *  implementation and instantiate properties.
 */
public class InMessageOutMessageProperties extends PropertySet
{
	/** Overrides PropertySet.buildPropertyNames method with a method that returns a fixed String list.
	 */
	@Override
	protected String [] buildPropertyNames()
	{
		// There are four tags: in and out message, then implementation and instantiate.
		TagBuilder tagger = TagBuilder.getInstance();
		return new String []
		{
			tagger.buildPropertyTag("inMessage"),
			tagger.buildPropertyTag("outMessage"),
			tagger.buildPropertyTag("implementation"),
			tagger.buildPropertyTag("instantiate")
		};
	}
}
