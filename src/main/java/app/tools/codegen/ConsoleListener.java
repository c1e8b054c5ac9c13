/*
 * Forwards each text passed to accept to the debug log.
 */
package app.tools.codegen;

import v.codegen.TextCallback;
import app.util.Logger;

final class ConsoleListener
	implements TextCallback
{
	public void accept(String text)
	{
		Logger.debug(text);
	}
}
