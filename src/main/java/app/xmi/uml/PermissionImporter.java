/*
 * Imports a Permission as a connector whose client and supplier ends are read from the
 * UML:Dependency.client and UML:Dependency.supplier tags.
 */
package app.xmi.uml;

import app.lifeline.ConnectorImporter;

public class PermissionImporter extends ConnectorImporter
{

	public PermissionImporter()
	{
		super("Permission", "client", "supplier", "UML:Dependency.client", "UML:Dependency.supplier", "UML:ModelElement");
	}
}
