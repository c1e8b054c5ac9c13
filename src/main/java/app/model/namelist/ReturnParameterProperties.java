/*
 * Adds the same ten parameter-style names as the parameter list, in that order, for a return
 * parameter.
 */
package app.model.namelist;

import java.util.List;

import app.model.helpers.TagBuilder;

/**
 * Class for ReturnParameter element
 */
public class ReturnParameterProperties extends AbstractNameList
{

protected void addNames(TagBuilder builder, List<String> l)
{
	l.add(builder.buildPropertyTag("visibility"));
	l.add(builder.buildPropertyTag("parameter"));
	l.add(builder.buildPropertyTag("upperBound"));

	l.add(builder.buildPropertyTag("orderingKind"));
	l.add(builder.buildPropertyTag("type"));

	l.add(builder.buildPropertyTag("typeModifier"));
	l.add(builder.buildPropertyTag("mustIsolate"));
	l.add(builder.buildPropertyTag("leaf"));

	l.add(builder.buildPropertyTag("stereotypes"));
	l.add(builder.buildPropertyTag("taggedValues"));
}

}
