/*
 * Lists visibility, mode, isolation and leaf flags, then stereotypes and tagged values, in that
 * order.
 */
package app.model.namelist;

import java.util.List;

import app.model.helpers.TagBuilder;

public class ModeProperties extends AbstractNameList
{

protected void addNames(TagBuilder builder, List<String> l)
{
	l.add(builder.buildPropertyTag("visibility"));
	l.add(builder.buildPropertyTag("mode"));
	l.add(builder.buildPropertyTag("mustIsolate"));
	l.add(builder.buildPropertyTag("leaf"));

	l.add(builder.buildPropertyTag("stereotypes"));
	l.add(builder.buildPropertyTag("taggedValues"));
}

}
