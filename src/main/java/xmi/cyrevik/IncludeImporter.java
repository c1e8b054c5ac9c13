/*
 * Connector importer set up with the Include name, the addition and base roles, their UML:Include
 * tags, and UML:UseCase.
 */
package xmi.cyrevik;

import app.lifeline.ConnectorImporter;
import xmi.tags.UseCaseTags;

public class IncludeImporter extends ConnectorImporter implements UseCaseTags
{
	public IncludeImporter()
	{
		super("Include", "addition", "base",
			"UML:Include.addition", "UML:Include.base", "UML:UseCase");		
	}	
}
