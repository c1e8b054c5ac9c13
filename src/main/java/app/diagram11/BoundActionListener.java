/*
 * Routes every action event to the bound ToolbarPopupMenu's handleInvoke and ignores the event
 * object itself.
 */
package app.diagram11;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BoundActionListener implements ActionListener
{
	final ToolbarPopupMenu target;

	BoundActionListener(ToolbarPopupMenu target)
	{
		this.target = target;
	}

	public void actionPerformed(ActionEvent e)
	{
		target.handleInvoke();
	}
}
