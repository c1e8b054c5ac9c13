package app.diagram2;

import app.model.helpers.TagBuilder;
import app.model.namelist.PropertySet;

/** AdHocProperties refines PropertySet to identify ad-hoc properties.
 */
public class AdHocProperties extends PropertySet
{
	/** This class returns the ad-hoc property names.
	 */
	@Override
	protected String [] buildPropertyNames()
	{
		// There are two properties, each given a display label as well as its name.
		TagBuilder tagger = TagBuilder.getInstance();
		return new String []
		{
			tagger.buildProperty("adHoc", "Ad-hoc"),
			tagger.buildProperty("adHocCompletionCondition", "Ad-hoc completion condition")
		};
	}
}
