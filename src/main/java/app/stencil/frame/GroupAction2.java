/*
 * Button listener that calls clip() on the renderer that frame.editor returns at click time.
 */
package app.stencil.frame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GroupAction2 implements ActionListener
{
	final EditorFrame frame;

	GroupAction2(EditorFrame frame2)
	{
		frame = frame2;
	}

	public void actionPerformed(ActionEvent e)
	{
		frame.editor.getController().clip();
	}
}
