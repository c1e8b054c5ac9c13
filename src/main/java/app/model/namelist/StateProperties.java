/*
 * Lists a state's entry, exit and do-activity behaviors, then its invariant, redefined state,
 * deferrable triggers, stereotypes and tagged values. CompositeStateProperties inherits this list
 * unchanged.
 */
package app.model.namelist;

import java.util.List;

import app.model.helpers.TagBuilder;

/**
 * Class for State element
 */
public class StateProperties extends AbstractNameList
{

protected void addNames(TagBuilder builder, List<String> l)
{
	l.add(builder.buildPropertyTag("entry"));
	l.add(builder.buildPropertyTag("exit"));
	l.add(builder.buildPropertyTag("doActivity"));

	l.add(builder.buildPropertyTag("stateInvariant"));
	l.add(builder.buildPropertyTag("redefinedState"));
	l.add(builder.buildPropertyTag("deferrableTriggers"));

	l.add(builder.buildPropertyTag("stereotypes"));
	l.add(builder.buildPropertyTag("taggedValues"));
}

}
