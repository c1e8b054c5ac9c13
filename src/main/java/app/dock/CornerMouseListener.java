/*
 * Handles mouse events for a CornerHandle. A press inside the corner triangle calls onCornerClick,
 * and moving the mouse switches between the hand and default cursors. Both handlers recompute the
 * path on each event, so the hit area follows the component's current size.
 */
package app.dock;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.GeneralPath;

class CornerMouseListener extends MouseAdapter {

	final CornerHandle handle;
	
	CornerMouseListener(CornerHandle handle) {
		this.handle = handle;
	}
	
	@Override
	public void mousePressed(MouseEvent event) {
		if (handle.isEnabled()) {
			final GeneralPath cornerPath = handle.getCornerPath();				
			if (cornerPath.contains(event.getX(), event.getY()))
				handle.onCornerClick();
		}
	}
	
	@Override
	public void mouseMoved(MouseEvent event) {
		if (handle.isEnabled()) {			
			final GeneralPath cornerPath = handle.getCornerPath();				
			if (cornerPath.contains(event.getX(), event.getY()))
				handle.component.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));											
			else
				handle.component.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}
}
