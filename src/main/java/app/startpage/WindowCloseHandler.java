/*
 * Window listener that turns the main window's close request into an ActionHandler save. The
 * constructor sets DO_NOTHING_ON_CLOSE, so the frame is not hidden or disposed on its own; only
 * the save call runs. The other window events are ignored.
 */
package app.startpage;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JFrame;

import app2.control.ActionHandler;

public class WindowCloseHandler implements WindowListener
{
	private final AltaLix editor;
	private final ActionHandler closeAction;

	public WindowCloseHandler(AltaLix editor, ActionHandler closeAction)
	{
		this.editor = editor;
		this.closeAction = closeAction;
		this.editor.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
	}

	public void windowActivated(WindowEvent e)
	{
	}

	public void windowClosed(WindowEvent e)
	{
	}

	public void windowClosing(WindowEvent e)
	{
		// Every close request, including repeated ones, calls save.
		closeAction.save();
	}

	public void windowDeactivated(WindowEvent e)
	{
	}

	public void windowDeiconified(WindowEvent e)
	{
	}

	public void windowIconified(WindowEvent e)
	{
	}

	public void windowOpened(WindowEvent e)
	{
	}
}
