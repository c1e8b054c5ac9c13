/*
 * Tracks a left-button drag gesture: canDrag is asked once, at the gesture's first drag event, and
 * a refusal silences dragged until the left button is released.
 */
package app.listeners;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

public abstract class MouseDragAdapter extends MouseAdapter
{
	private boolean dragging = false;
	private boolean dragAborted = false;
	
	public final void mouseDragged(MouseEvent _e)
	{
		if (isLeftButton(_e))
		{
			if (!dragging)
				startDrag();
			if (!dragAborted)
				dragged(_e);
		}
	}
	
	protected final static boolean isLeftButton(MouseEvent _e)
	{
		return SwingUtilities.isLeftMouseButton(_e);
	}
	
	protected abstract void dragged(MouseEvent _e);
	
	private void startDrag()
	{
		dragging = true;
		if (!canDrag())
			dragAborted = true;
	}
	
	protected abstract boolean canDrag();
	
	/**
	 * Resets both flags so the next gesture asks canDrag again; released runs on every left
	 * release, even one that ended no drag.
	 */
	public void mouseReleased(MouseEvent _e)
	{
		if (isLeftButton(_e))
		{
			dragging = false;
			dragAborted = false;
			released(_e);
		}
	}
	
	protected abstract void released(MouseEvent _e);	
}
