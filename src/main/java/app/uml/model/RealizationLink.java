/*
 * A DataTypeSynch subtype that adds nothing; ModelFactory returns it from createEnumElement.
 */
package app.uml.model;

import app.model3.DataTypeSynch;

public class RealizationLink extends DataTypeSynch
{


	public RealizationLink()
	{

	}
}
