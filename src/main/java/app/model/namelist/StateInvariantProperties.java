/*
 * Adds the state invariant, redefined state and deferrable triggers, then stereotypes and tagged
 * values.
 */
package app.model.namelist;

import java.util.List;

import app.model.helpers.TagBuilder;

public class StateInvariantProperties extends AbstractNameList
{

protected void addNames(TagBuilder builder, List<String> l)
{
	l.add(builder.buildPropertyTag("stateInvariant"));
	l.add(builder.buildPropertyTag("redefinedState"));
	l.add(builder.buildPropertyTag("deferrableTriggers"));

	l.add(builder.buildPropertyTag("stereotypes"));
	l.add(builder.buildPropertyTag("taggedValues"));
}

}
