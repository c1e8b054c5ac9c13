/*
 * Supplies an object's base classifier, active and stopped flags, a multi-object flag with the
 * second argument "Multi-object", then stereotypes and tagged values. The list is cached once per
 * class.
 */
package app.model.namelist;

import java.util.ArrayList;
import java.util.List;

import app.model.helpers.TagBuilder;

/**
 * Class for Object element
 */
public class ObjectProperties extends PropertySet
{
private static String[] cachedNames = null;

protected String[] buildPropertyNames()
{
	if(cachedNames == null)
	{
		TagBuilder builder = TagBuilder.getInstance();

		List l = new ArrayList();

		l.add(builder.buildPropertyTag("baseClassifier"));

		l.add(builder.buildPropertyTag("active"));
		l.add(builder.buildPropertyTag("stopped"));
		l.add(builder.buildProperty("multiObject", "Multi-object"));

		l.add(builder.buildPropertyTag("stereotypes"));
		l.add(builder.buildPropertyTag("taggedValues"));

		cachedNames = new String[l.size()];
		l.toArray(cachedNames);
	}

	return cachedNames;
}

}
