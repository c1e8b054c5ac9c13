/*
 * Imports dependency connectors through ConnectorImporter, configured with "Dependency" and
 * "client".
 */
package app.interactions;

import app.mapping2.ConnectorImporter;

/**
* Maps the dependencies
 */
public class DependencyElement
extends ConnectorImporter
{	
	public DependencyElement() {
		super("Dependency", "client");
	}
}
