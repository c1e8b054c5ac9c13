/*
 * Button listener that looks up the renderer through frame.editor on each click and calls
 * setOpacity with the fixed radian constant below.
 */
package app.stencil.frame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RotateAction implements ActionListener
{
	final EditorFrame frame;

	RotateAction(EditorFrame frame2)
	{
		frame = frame2;
	}

	public void actionPerformed(ActionEvent e)
	{
		// 75 degrees in radians
		frame.editor.getController().setOpacity(1.3089969389957472);
	}
}
