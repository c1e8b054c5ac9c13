/*
 * Closing the window closes the session's editor, then ends the whole JVM with status 0.
 */
package app.editor3;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import app.core.IdeSession;

class WindowCloseHandler extends WindowAdapter
{
	final CodeModelFrame frame;

	WindowCloseHandler(CodeModelFrame frameIn)
	{
		frame = frameIn;
	}

	@Override
	public void windowClosing(WindowEvent we)
	{
		IdeSession.getInstance().getEditor().close();
		System.exit(0);
	}
}
