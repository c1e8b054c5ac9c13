package uml.reader;

import uml.base.BaseGeneralization;

/**
 * Reads the generalization currently bound by ReaderFactory.
 */
public class Generalization extends BaseGeneralization
	implements NameProvider
{
	public String getDisplayName ()
	{
		return ElementNames.getName(getGeneralization());
	}

	public String getDisplayType () {
		return ElementNames.getTypeName(getGeneralization());
	}
}
