package app.stencil.frame;

import java.awt.event.KeyListener;
import java.awt.event.MouseWheelListener;

import javax.swing.JInternalFrame;

import app.document.Document2;

/**
 * The stencil editor shown in an internal frame of the drawing window: the editor panel of
 * {@link AltaLix}, whose title goes to the frame, released again when the frame closes.
 */
public class DiagramEditor extends AltaLix
{
	public DiagramEditor(JInternalFrame frame)
	{
		super(frame);
	}

	/** Takes the keyboard and wheel listeners the editor put on its canvas off again. */
	public void cleanup()
	{
		Document2 canvas = getCanvas();
		for (KeyListener l : canvas.getKeyListeners())
		{
			canvas.removeKeyListener(l);
		}
		for (MouseWheelListener l : canvas.getMouseWheelListeners())
		{
			canvas.removeMouseWheelListener(l);
		}
		clearStencil();
	}
}
