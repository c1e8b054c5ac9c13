package app.diagram.layout3;

import app.diagram.Diagram2;

/**
 * syncEntityDiagram calls handle before any mapping, and only when diagram is not null.
 */
public interface ElementCallback {
	/**
	 * the callback receives the diagram that is being synchronized
	 *
	 */
	public void handle(Diagram2 diagram);
}
