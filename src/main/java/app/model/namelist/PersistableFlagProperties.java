/*
 * Supplies one "persistable" property name, built once and shared by every instance.
 */
package app.model.namelist;

import java.util.ArrayList;
import java.util.List;

import app.model.helpers.TagBuilder;

public class PersistableFlagProperties extends PropertySet{
	
private static String[] cachedNames = null;

protected String[] buildPropertyNames()
{
	if(cachedNames == null)
	{
		TagBuilder builder = TagBuilder.getInstance();

		List l = new ArrayList();

		l.add(builder.buildPropertyTag("persistable"));

		cachedNames = new String[l.size()];
		l.toArray(cachedNames);
	}
	return cachedNames;
}
}
