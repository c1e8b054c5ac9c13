/*
 * Supplies the property names for an action message: action type, return value, duration height,
 * asynchronous flag, stereotypes and tagged values. They are built once into a class-wide array
 * that every instance shares.
 */
package app.model.namelist;

import java.util.ArrayList;
import java.util.List;

import app.model.helpers.TagBuilder;

/**
 * Class for ActionMessage element
 */
public class ActionMessageProperties extends PropertySet
{
/**
 * Filled on the first buildPropertyNames call and returned as is afterwards, because the list does
 * not depend on the element; setElement copies it before appending comments.
 */
private static String[] cachedNames = null;

protected String[] buildPropertyNames()
{
	if(cachedNames == null)
	{
		TagBuilder builder = TagBuilder.getInstance();

		List l = new ArrayList();

		l.add(builder.buildPropertyTag("actionType"));

		l.add(builder.buildPropertyTag("returnValue"));
		l.add(builder.buildPropertyTag("durationHeight"));
		l.add(builder.buildPropertyTag("asynchronous"));
		l.add(builder.buildPropertyTag("stereotypes"));
		l.add(builder.buildPropertyTag("taggedValues"));

		cachedNames = new String[l.size()];
		l.toArray(cachedNames);
	}

	return cachedNames;
}

}
