/*
 * Scrolls the panel's owner vertically by wheel rotation times scroll amount, e.g. -1 × 3 gives
 * -3, using a fresh AutoScroller per event.
 */
package app.dock;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

class WheelScrollListener implements MouseWheelListener
{
	
	final ToolbarPanel owner;
	
	WheelScrollListener(ToolbarPanel owner)
	{
		this.owner = owner;
	}
	public void mouseWheelMoved(MouseWheelEvent e)
	{
		AutoScroller scroller = new AutoScroller(owner.getOwner());
		scroller.scrollVertically(e.getWheelRotation()
			* e.getScrollAmount());
	}
}
