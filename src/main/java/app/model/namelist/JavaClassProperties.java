/*
 * Supplies three Java modifier flags, cached after the first call. No stereotypes or tagged values
 * are listed, so after setElement the names are these three plus comments.
 */
package app.model.namelist;

import java.util.ArrayList;
import java.util.List;

import app.model.helpers.TagBuilder;

/**
 * Class for JavaClass element
 */
public class JavaClassProperties extends PropertySet
{

private static String[] cachedNames = null;

protected String[] buildPropertyNames()
{
	if(cachedNames == null)
	{
		TagBuilder builder = TagBuilder.getInstance();

		List l = new ArrayList();

		l.add(builder.buildPropertyTag("javaInterface"));
		l.add(builder.buildPropertyTag("javaFinal"));
		l.add(builder.buildPropertyTag("javaStatic"));


		cachedNames = new String[l.size()];
		l.toArray(cachedNames);
	}

	return cachedNames;
}

}
