/*
 * Holds a source and a target diagram element tied to a builder.
 */
package app.diagram.build;

import app.diagram.DiagramElement;

class ConnectionPair {
	DiagramElement source;

	DiagramElement target;

	final DiagramBuilder owner;

	ConnectionPair(DiagramBuilder owner2) {
		owner = owner2;
	}
}
