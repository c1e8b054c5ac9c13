/*
 * Supplies four remote, local and home flags and the simple primary key flag, cached for the
 * class.
 */
package app.model.namelist;

import java.util.ArrayList;
import java.util.List;

import app.model.helpers.TagBuilder;

public class RemoteHomeProperties extends PropertySet
{
private static String[] cachedNames = null;

protected String[] buildPropertyNames()
{
	if(cachedNames == null)
	{
		TagBuilder builder = TagBuilder.getInstance();

		List l = new ArrayList();

		l.add(builder.buildPropertyTag("hasRemote") );
		l.add(builder.buildPropertyTag("hasLocal") );
		l.add(builder.buildPropertyTag("hasHome") );
		l.add(builder.buildPropertyTag("hasLocalHome") );

		l.add(builder.buildPropertyTag("simplePrimaryKey") );

		cachedNames = new String[l.size()];
		l.toArray(cachedNames);
	}

	return cachedNames;
}

}
