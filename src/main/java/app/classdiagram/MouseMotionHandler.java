/*
 * Forwards drags and moves to CompartmentPane's static handlers. Every drag reaches MouseTracker,
 * but the pane skips drags that were already consumed.
 */
package app.classdiagram;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import app.input.MouseTracker;

class MouseMotionHandler extends MouseMotionAdapter {
	final CompartmentPane owner;
	
	MouseMotionHandler(CompartmentPane compartmentPane) {
		this.owner = compartmentPane;
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		MouseTracker.drag(e);
		// The tracker has already seen the drag; only the pane's handling is skipped for a
		// consumed event.
		if (e != null && e.isConsumed()) return;
		CompartmentPane.handleDragged(owner, e);
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		CompartmentPane.handleMoved(owner, e);
	}

}
