package app.diagram2;

import app.model.helpers.TagBuilder;
import app.model.namelist.PropertySet;

/** ReferenceTaskProperties refines PropertySet to designate the reference task property.
 */
public class ReferenceTaskProperties extends PropertySet
{
	/** Overrides PropertySet.buildPropertyNames method with a method that returns a fixed String list.
	 */
	@Override
	protected String [] buildPropertyNames()
	{
		// There is a single entry, with the display label "Reference Task".
		TagBuilder tagger = TagBuilder.getInstance();
		return new String []
		{
			tagger.buildProperty("taskRef", "Reference Task")
		};
	}
}
