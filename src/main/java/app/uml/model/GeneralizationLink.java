/*
 * A ParameterSynch subtype that adds nothing; ModelFactory returns it from createMethodElement.
 */
package app.uml.model;

import app.model3.ParameterSynch;

public class GeneralizationLink extends ParameterSynch
{

	public GeneralizationLink()
	{
		super();

	}

}
