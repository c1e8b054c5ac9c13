/*
 * Supplies the diagrams for a chosen class and picks which one to preselect.
 */
package app.bot;

import app.model.ModelElement3;
import app.diagram.Diagram2;

public interface DiagramProvider
{
	public Diagram2[] getDiagrams(ModelElement3 cls);

	public Diagram2 pickDefaultDiagram(Diagram2[] diagrams);
}
