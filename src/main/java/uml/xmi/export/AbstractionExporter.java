/*
 * Sets up the shared relationship exporter to write uml:Abstraction elements with client and
 * supplier ends.
 */
package uml.xmi.export;

import app.xmi.export2.RelationshipExporter;

public class AbstractionExporter extends RelationshipExporter {
	public AbstractionExporter() {
		super("uml:Abstraction",
				"client", "supplier");
	}
}
