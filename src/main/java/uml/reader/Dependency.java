/*
 * Gives a dependency node's display name and type text by handing the bound node to ElementNames.
 */
package uml.reader;

import uml.base.BaseDependency;

public class Dependency extends BaseDependency
	implements NameProvider
{
	public String getDisplayName ()
	{
		return ElementNames.getName(getDependency());
	}

	public String getDisplayType () {
		return ElementNames.getTypeName(getDependency());
	}
}
