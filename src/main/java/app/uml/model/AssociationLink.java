/*
 * An AttributeSynch subtype that adds nothing; ModelFactory returns it from
 * createInterfaceElement.
 */
package app.uml.model;

import app.model3.AttributeSynch;

public class AssociationLink extends AttributeSynch
{

	public AssociationLink()
	{
		super();

	}

}
