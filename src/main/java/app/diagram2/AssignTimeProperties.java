package app.diagram2;

import app.model.helpers.TagBuilder;
import app.model.namelist.PropertySet;

/** AssignTimeProperties refines PropertySet to designate the assignTime property.
 */
public class AssignTimeProperties extends PropertySet
{
	/** Overrides PropertySet.buildPropertyNames method with a method that returns a fixed String list.
	 */
	@Override
	protected String [] buildPropertyNames()
	{
		// The list has one tag, for assignTime, with no separate display label.
		TagBuilder tagger = TagBuilder.getInstance();
		return new String []
		{
			tagger.buildPropertyTag("assignTime")
		};
	}
}
