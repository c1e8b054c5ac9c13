/*
 * Gives StatusMessage its own type, passing message and start unchanged.
 */
package diagram.pdf;

import app.diagram10.StatusMessage;

public class DiagramKind extends StatusMessage
{
	public DiagramKind(String message, int start)
	{
		super(message, start);
	}
}
