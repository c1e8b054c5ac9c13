package app.diagram2;

import app.model.helpers.TagBuilder;
import app.model.namelist.PropertySet;

/** PerformerMessageProperties refines PropertySet to designate performers, in- and out- message
 *  and implementation properties.
 */
public class PerformerMessageProperties extends PropertySet
{
	/** Overrides PropertySet.buildPropertyNames method with a method that returns a fixed String list.
	 */
	@Override
	protected String [] buildPropertyNames()
	{
		// Performers carries a display label. The three message tags that follow do not.
		TagBuilder tagger = TagBuilder.getInstance();
		return new String []
		{
			tagger.buildProperty("performer", "Performers"),
			tagger.buildPropertyTag("inMessage"),
			tagger.buildPropertyTag("outMessage"),
			tagger.buildPropertyTag("implementation")
		};
	}
}
