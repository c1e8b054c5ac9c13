/*
 * Imports a BindingDependency connector, with its client and supplier ends read from the
 * UML:Dependency client and supplier tags.
 */
package app.xmi.uml;

import app.lifeline.ConnectorImporter;

public class BindingDependencyHandler extends ConnectorImporter 
{
	public BindingDependencyHandler()
	{
		super("BindingDependency", "client", "supplier", "UML:Dependency.client", "UML:Dependency.supplier", "UML:ModelElement") ;
	}
}
