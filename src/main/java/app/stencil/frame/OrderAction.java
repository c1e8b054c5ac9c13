/*
 * Button listener that calls moveTo() with no arguments on the renderer that frame.editor returns
 * at click time.
 */
package app.stencil.frame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OrderAction implements ActionListener
{
	final EditorFrame frame;

	OrderAction(EditorFrame frame2)
	{
		frame = frame2;
	}

	public void actionPerformed(ActionEvent e)
	{
		frame.editor.getController().moveTo();
	}
}
