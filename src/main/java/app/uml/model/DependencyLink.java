/*
 * An OperationSynch subtype that adds nothing; ModelFactory returns it from
 * createConstructorElement.
 */
package app.uml.model;

import app.model3.OperationSynch;

public class DependencyLink extends OperationSynch
{

	public DependencyLink()
	{
		super();

	}

}
