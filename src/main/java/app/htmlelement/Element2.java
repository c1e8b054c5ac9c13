/*
 * Root of the writable element tree: subclasses write themselves to a stream at an indent level
 * and share a tab-indent helper.
 */
package app.htmlelement;

import java.io.BufferedWriter;
import java.io.IOException;
import app.util.Logger;

public abstract class Element2
{
	public abstract void write(BufferedWriter bw, int indentLevel) throws IOException;

	protected void writeIndent(BufferedWriter bw, int indentLevel)
	{
		// Writes one tab per level, so zero or a negative level writes nothing; a failed tab is
		// logged and the caller's write carries on.
		for (int i = 0; i < indentLevel; i++)
		{
			try
			{
				bw.write("\t");
			}
			catch (IOException ioe)
			{
				Logger.logException(ioe);
			}
		}
	}
}
