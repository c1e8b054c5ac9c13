/*
 * Imports Abstraction connectors, taking their two ends from the client and supplier attributes.
 */
package app.uml.interaction;

import app.lifeline.ConnectorImporter;
import app.xmi.DiagramSpecMarker;

public class AbstractionMapper extends ConnectorImporter implements DiagramSpecMarker {

	public AbstractionMapper() {
		super("Abstraction", "client", "supplier", null, null, null);
	}
}
