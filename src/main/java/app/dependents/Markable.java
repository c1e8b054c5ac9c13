/*
 * Pairs a test, matches, with a handler, accept, for diagram elements.
 */
package app.dependents;

import app.diagram.DiagramElement;

public interface Markable
{
	void accept(DiagramElement diagramElement);

	boolean matches(DiagramElement diagramElement);
}
