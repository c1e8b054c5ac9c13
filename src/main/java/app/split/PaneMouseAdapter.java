/*
 * Forwards a DraggablePane's mouse events: press and release both go to handlePopup, which shows
 * the menu only for the popup trigger, and enter and exit reach the handler only while it is
 * non-null.
 */
package app.split;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PaneMouseAdapter extends MouseAdapter {
	final DraggablePane pane;
	
	PaneMouseAdapter(final DraggablePane pane){
		this.pane=pane;
	}
	
	@Override
	public void mousePressed(MouseEvent e) {
		pane.handlePopup(e);
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		pane.handlePopup(e);
	}
	@Override
	public void mouseEntered(MouseEvent e) {
		if(pane.handler!=null)pane.handler.onMouseEntered(e);
	}

	@Override
	public void mouseExited(MouseEvent e) {
		if(pane.handler!=null){
			pane.handler.onMouseExited(e);
		}
	}
}
