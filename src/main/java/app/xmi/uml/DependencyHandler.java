/*
 * Configures the shared connector importer for Dependency elements, naming the client and supplier
 * ends and the XMI tags they are read from.
 */
package app.xmi.uml;

import app.lifeline.ConnectorImporter;

/**
* XMI importer for Dependency.
*/
public class DependencyHandler extends ConnectorImporter {

	public DependencyHandler() {
	   super("Dependency", "client", "supplier", "UML:Dependency.client", "UML:Dependency.supplier", "UML:ModelElement");
   }

}
