package app2.changes;

import app.diagram.Diagram2;

/**
 * The undo record of one attribute of a diagram itself, kept and swapped back the same way as a
 * diagram element's attribute.
 */
public class DiagramValueChange extends DiagramElementChange
{
	public DiagramValueChange(Diagram2 diagram, String attribute, Class type)
	{
		super(diagram, attribute, type);
	}
}
