package app.overflow;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JToolBar;

/**
 * ComponentListener attached to the OverflowToolBar so that it knows to redo the
 * overflow layout when the tool bar size changes.
 */
class ToolBarResizeListener implements ComponentListener
{
	/**
	 * Only resizes matter; the other events are ignored.
	 */
	final OverflowToolBar toolBar;

	ToolBarResizeListener(OverflowToolBar toolBar)
	{
		this.toolBar = toolBar;
	}

	public void componentHidden(ComponentEvent e)
	{
	}

	public void componentMoved(ComponentEvent e)
	{
	}

	public void componentResized(ComponentEvent e)
	{
		// Update the overflow based on the current orientation
		if (toolBar.getOrientation() == JToolBar.HORIZONTAL)
		{
			// Only horizontal tool bars recompute which items overflow.
			toolBar.updateOverflow();
		}
		else if (toolBar.getOrientation() == JToolBar.VERTICAL)
		{
			toolBar.relayoutVertical();
		}
	}

	public void componentShown(ComponentEvent e)
	{
	}
}
