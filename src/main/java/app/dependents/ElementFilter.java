/*
 * Tests whether a tree accepts a diagram element.
 */
package app.dependents;

import app.diagram.DiagramElement;

public interface ElementFilter
{
	boolean accepts(DiagramElement de);
}
