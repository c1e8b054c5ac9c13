/*
 * Button listener that calls resetClip() on the renderer that frame.editor returns at click time.
 */
package app.stencil.frame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UngroupAction implements ActionListener
{
	final EditorFrame frame;

	UngroupAction(EditorFrame frame2)
	{
		frame = frame2;
	}

	public void actionPerformed(ActionEvent e)
	{
		frame.editor.getController().resetClip();
	}
}
