package app.diagram2;

import app.model.helpers.TagBuilder;
import app.model.namelist.PropertySet;

/** PerformerProperties refines PropertySet to designate the performers property.
 */
public class PerformerProperties extends PropertySet
{
	/** Overrides PropertySet.buildPropertyNames method with a method that returns a fixed String list.
	 */
	@Override
	protected String [] buildPropertyNames()
	{
		// There is a single entry, with the display label "Performers".
		TagBuilder tagger = TagBuilder.getInstance();
		return new String []
		{
			tagger.buildProperty("performer", "Performers")
		};
	}
}
