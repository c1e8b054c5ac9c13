package app.stencil.frame;

import java.awt.event.KeyListener;
import java.awt.event.MouseWheelListener;

import javax.swing.JInternalFrame;

import app.document.Document2;
import app.options.CanvasTool;

/**
 * The stencil editor shown in an internal frame of the drawing window: the editor panel of
 * {@link AltaLix}, whose title goes to the frame, released again when the frame closes.
 */
public class DiagramEditor extends AltaLix
{
	private CanvasTool canvasTool;

	public DiagramEditor(JInternalFrame frame)
	{
		super(frame);
	}

	/** The tool bar of drawing states of this editor, if it was given one. */
	public CanvasTool getCanvasTool()
	{
		return canvasTool;
	}

	public void setCanvasTool(CanvasTool canvasTool)
	{
		this.canvasTool = canvasTool;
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
