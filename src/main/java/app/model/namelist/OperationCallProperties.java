/*
 * Supplies an operation call's names: the operation reference, then tagged values. It also turns
 * off the comments entry that PropertySet would otherwise append.
 */
package app.model.namelist;

import java.util.ArrayList;
import java.util.List;

import app.model.helpers.TagBuilder;

/**
 * Class for OperationCall element
 */
public class OperationCallProperties extends PropertySet
{
private static String[] cachedNames = null;

protected String[] buildPropertyNames()
{
	if(cachedNames == null)
	{
		TagBuilder builder = TagBuilder.getInstance();

		List l = new ArrayList();

		// null is cast to String[] so it binds to a String[] parameter of buildSpecified.
		l.add(builder.buildSpecified((String [])null, "ActionTypeCall.operation", "Operation" ));

		l.add(builder.buildPropertyTag("taggedValues"));

		cachedNames = new String[l.size()];
		l.toArray(cachedNames);
	}

	return cachedNames;
}

/**
 * Returning false makes setElement keep the two names without appending comments.
 */
protected boolean hasComments(){return false;}

}
