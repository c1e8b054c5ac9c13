/*
 * Passes each drag on the divider to SplitPane.drag, which resizes the left side by the horizontal
 * distance from the press point.
 */
package app.split;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class SplitMouseMotionListener extends MouseMotionAdapter {
	final SplitPane pane;
	SplitMouseMotionListener(final SplitPane pane){
		this.pane=pane;
	}
	
	@Override
	public void mouseDragged(MouseEvent e) {
		pane.drag(e);
	}
}
