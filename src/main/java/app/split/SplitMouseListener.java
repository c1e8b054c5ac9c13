/*
 * Routes the divider's mouse events to SplitPane: entering and exiting toggle the resize cursor
 * and highlight, pressing records the drag start, releasing clears it.
 */
package app.split;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SplitMouseListener extends MouseAdapter {
	final SplitPane pane;
	
	SplitMouseListener(final SplitPane pane){
		this.pane=pane;
	}
	
	@Override
	public void mouseEntered(MouseEvent e) {
		pane.onMouseEntered(e);
	}

	@Override
	public void mouseExited(MouseEvent e) {
		pane.onMouseExited(e);
	}

	@Override
	public void mousePressed(MouseEvent e) {
		pane.startDrag(e);
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		pane.endDrag(e);
	}
}
