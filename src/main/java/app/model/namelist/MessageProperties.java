/*
 * Builds a message's return value, reference, arguments, duration constraint, stereotypes and
 * tagged values. Each call builds a new array and stores it in the static field.
 */
package app.model.namelist;

import java.util.ArrayList;
import java.util.List;

import app.model.helpers.TagBuilder;

/**
 * Class for Message element
 */
public class MessageProperties extends PropertySet
{
private static String[] cachedNames = null;

protected String[] buildPropertyNames()
{
	TagBuilder builder = TagBuilder.getInstance();

	List l = new ArrayList();

	l.add(builder.buildPropertyTag("returnValue"));
	l.add(builder.buildPropertyTag("refersTo"));
	l.add(builder.buildPropertyTag("arguments"));

	l.add(builder.buildPropertyTag("durationConstraint"));
	l.add(builder.buildPropertyTag("stereotypes"));
	l.add(builder.buildPropertyTag("taggedValues"));

	cachedNames = new String[l.size()];
	l.toArray(cachedNames);

	return cachedNames;
}

}
