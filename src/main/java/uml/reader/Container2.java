package uml.reader;

import uml.base.BaseContainer;

/**
 * Reads the container currently bound by ReaderFactory.
 */
public class Container2 extends BaseContainer
	implements NameProvider
{
	public String getDisplayName ()
	{
		return ElementNames.getName(getContainer());
	}

	public String getDisplayType () {
		return ElementNames.getTypeName(getContainer());
	}

}
