/*
 * Supplies a single "constraint" property name, cached in a static array after the first call.
 */
package app.model.namelist;

import java.util.ArrayList;
import java.util.List;

import app.model.helpers.TagBuilder;

public class ConstraintProperties extends PropertySet
{

private static String[] cachedNames = null;

protected String[] buildPropertyNames()
{
	if(cachedNames == null)
	{
		TagBuilder builder = TagBuilder.getInstance();

		List l = new ArrayList();

		l.add(builder.buildPropertyTag("constraint"));

		// The cast is needed because the raw List's toArray returns Object[].
		cachedNames = (String [])l.toArray(new String[l.size()]);
	}

	return cachedNames;
}

}
