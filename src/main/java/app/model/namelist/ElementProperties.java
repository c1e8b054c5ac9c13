/*
 * Supplies a referenced element property followed by stereotypes and tagged values, cached once
 * for the class.
 */
package app.model.namelist;

import java.util.ArrayList;
import java.util.List;

import app.model.helpers.TagBuilder;

public class ElementProperties extends PropertySet
{
private static String[] cachedNames = null;

protected String[] buildPropertyNames()
{
	if(cachedNames == null)
	{
		TagBuilder builder = TagBuilder.getInstance();

		List l = new ArrayList();

		// The key "EndModelElement" is passed with "Element" as its second argument.
		l.add(builder.buildProperty("EndModelElement","Element"));

		l.add(builder.buildPropertyTag("stereotypes"));
		l.add(builder.buildPropertyTag("taggedValues"));

		cachedNames = new String[l.size()];
		l.toArray(cachedNames);
	}

	return cachedNames;
}

}
