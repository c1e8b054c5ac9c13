/*
 * Turns mouse wheel movement into scroll steps on its panel's shared actions.
 */
package app.ui.scroll;

import java.awt.event.ActionEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

class WheelScrollListener implements MouseWheelListener {
	final ScrollPanel panel;
	
	WheelScrollListener(ScrollPanel panel) {
		this.panel = panel;
	}

	@Override
	public void mouseWheelMoved(MouseWheelEvent e) {
		int rotation = e.getWheelRotation();
		ActionEvent evt = new ActionEvent(e.getSource(),
				ActionEvent.ACTION_PERFORMED, "mouseWheelScroll");
		ScrollAction action = null;
		// Only the sign counts: a rotation of 2 still gives three steps, and 0 does nothing.
		if (rotation > 0) {
			// scroll towards the end (right or down)
			action = panel.increaseAction;
		}else if (rotation < 0){
			action = panel.decreaseAction;
		}
		if (action == null) {
			return;
		}
		// scroll three units per wheel event
		for (int i = 0; i < 3; i++) {
			// Extra calls at an edge change nothing, since each call clamps the position.
			action.actionPerformed(evt);
		}
	}
	
}
