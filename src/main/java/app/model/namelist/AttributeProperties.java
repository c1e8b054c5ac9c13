/*
 * Supplies an attribute's property names, grouped as type and value details, then modifier flags,
 * then service and behavior, then stereotypes and tagged values. They are computed once per class
 * and reused for every attribute.
 */
package app.model.namelist;

import java.util.ArrayList;
import java.util.List;

import app.model.helpers.TagBuilder;

/**
 * Class for Attribute element
 */
public class AttributeProperties extends PropertySet
{
/**
 * Shared cache; the list is the same for every attribute, so it is built only while null.
 * setElement copies this array into a longer one before appending comments, so the shared copy
 * keeps its 16 entries.
 */
private static String[] cachedNames = null;

protected String[] buildPropertyNames()
{
	if(cachedNames == null)
	{
		TagBuilder builder = TagBuilder.getInstance();

		List l = new ArrayList();

		l.add(builder.buildPropertyTag("multiplicity"));
		l.add(builder.buildPropertyTag("visibility"));
		l.add(builder.buildPropertyTag("type"));
		l.add(builder.buildPropertyTag("typeModifier"));
		l.add(builder.buildPropertyTag("aggregation"));
		l.add(builder.buildPropertyTag("defaultValue"));
		l.add(builder.buildPropertyTag("redefinedPort"));

		l.add(builder.buildPropertyTag("leaf"));
		l.add(builder.buildPropertyTag("static"));
		l.add(builder.buildPropertyTag("readOnly"));
		l.add(builder.buildPropertyTag("derived"));
		l.add(builder.buildPropertyTag("derivedUnion"));

		l.add(builder.buildPropertyTag("service"));
		l.add(builder.buildPropertyTag("behavior"));

		l.add(builder.buildPropertyTag("stereotypes"));
		l.add(builder.buildPropertyTag("taggedValues"));

		cachedNames = new String[l.size()];
		l.toArray(cachedNames);
	}

	return cachedNames;
}

}
