/*
 * Adds the property names shown for an action to the list passed in, in a fixed order; only
 * actionType gets an explicit second argument, "Type".
 */
package app.model.namelist;

import java.util.List;

import app.model.helpers.TagBuilder;

public class ActionProperties extends AbstractNameList
{

protected void addNames(TagBuilder builder, List<String> l)
{
	l.add(builder.buildPropertyTag("visibility"));
	l.add(builder.buildProperty("actionType", "Type"));
	l.add(builder.buildPropertyTag("trigger"));
	l.add(builder.buildPropertyTag("mustIsolate"));
	l.add(builder.buildPropertyTag("leaf"));

	l.add(builder.buildPropertyTag("stereotypes"));
	l.add(builder.buildPropertyTag("taggedValues"));
}

}
