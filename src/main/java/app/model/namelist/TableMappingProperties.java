/*
 * Supplies a table mapping's discriminator value, cache, insert, update and delete SQL with
 * explicit second arguments, and the read-only flag. The list is cached once per class.
 */
package app.model.namelist;

import java.util.ArrayList;
import java.util.List;

import app.model.helpers.TagBuilder;

public class TableMappingProperties extends PropertySet
{
private static String[] cachedNames = null;

protected String[] buildPropertyNames()
{
	if(cachedNames == null)
	{
		TagBuilder builder = TagBuilder.getInstance();

		List l = new ArrayList();

		l.add(builder.buildPropertyTag("discriminatorValue") );
		l.add(builder.buildPropertyTag("cache"));
		l.add(builder.buildProperty("insertSQL", "Insert SQL"));
		l.add(builder.buildProperty("updateSQL", "Update SQL"));
		l.add(builder.buildProperty("deleteSQL", "Delete SQL"));

		l.add(builder.buildPropertyTag("readOnly"));


		cachedNames = new String[l.size()];
		l.toArray(cachedNames);
	}

	return cachedNames;
}

}
