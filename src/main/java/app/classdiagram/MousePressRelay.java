/*
 * Forwards mouse presses and releases to the pane's static handlers. Every other mouse event keeps
 * the empty MouseAdapter behaviour.
 */
package app.classdiagram;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MousePressRelay extends MouseAdapter
{
	final CompartmentPane editor;

	MousePressRelay(CompartmentPane editor)
	{
		this.editor = editor;
	}

	@Override
	public void mouseReleased(MouseEvent e)
	{
		CompartmentPane.handleMouseReleased(editor, e);
	}

	@Override
	public void mousePressed(MouseEvent e)
	{
		CompartmentPane.handleMousePressed(editor, e);
	}
}
