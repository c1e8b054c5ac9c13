/*
 * A NamespaceSynch subtype that adds nothing; ModelFactory returns it from createTypeElement.
 */
package app.uml.model;

import app.model3.NamespaceSynch;

public class ExtendsLink extends NamespaceSynch
{

	public ExtendsLink()
	{
		super();

	}


}
