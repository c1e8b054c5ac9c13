/*
 * Configures ConnectorImporter for "Realization" connectors with the strings "client" and
 * "supplier" and no further settings.
 */
package app.uml.interaction;

import app.lifeline.ConnectorImporter;
import app.xmi.DiagramSpecMarker;

public class RealizationBuilder extends ConnectorImporter implements DiagramSpecMarker 
{

	public RealizationBuilder()
	{	
		super("Realization", "client", "supplier", null, null, null);
	}

}
