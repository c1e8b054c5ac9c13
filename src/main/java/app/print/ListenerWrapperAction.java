/*
 * Adapts a plain action listener into a Swing action, so an existing handler can be attached
 * wherever an Action is expected.
 */
package app.print;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;

class ListenerWrapperAction extends AbstractAction
{
	final ActionListener wrapped;
	final PrintPreviewPanel c;
	ListenerWrapperAction(PrintPreviewPanel cpp, ActionListener a)
	{
		this.c = cpp;
		this.wrapped = a;
	}
	
	@Override
	public void actionPerformed(ActionEvent e)
	{
		// Every invocation goes straight to the wrapped listener.
		this.wrapped.actionPerformed(e);
	}
}
