/*
 * Builds the same names as the action list without the trigger entry: visibility, action type
 * labelled "Type", isolation, leaf, stereotypes and tagged values.
 */
package app.model.namelist;

import java.util.List;

import app.model.helpers.TagBuilder;

/**
 * Class for Action element
 */
public class ActionTypeProperties extends AbstractNameList
{

protected void addNames(TagBuilder builder, List<String> l)
{
	l.add(builder.buildPropertyTag("visibility"));
	l.add(builder.buildProperty("actionType", "Type"));

	l.add(builder.buildPropertyTag("mustIsolate"));
	l.add(builder.buildPropertyTag("leaf"));

	l.add(builder.buildPropertyTag("stereotypes"));
	l.add(builder.buildPropertyTag("taggedValues"));
}

}
