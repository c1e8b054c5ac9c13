/*
 * Forwards mouse clicks, presses, releases and exits to CompartmentPane's static handlers. Presses
 * and releases go to MouseTracker first, so the tracker's state is current when the pane handlers
 * run.
 */
package app.classdiagram;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import app.input.MouseTracker;

class MouseHandler extends MouseAdapter {
	final CompartmentPane owner;
	
	MouseHandler(CompartmentPane compartmentPane) {
		this.owner = compartmentPane;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		CompartmentPane.handleClicked(owner, e);
	}

	@Override
	public void mousePressed(MouseEvent e) {
		MouseTracker.press(e);
		CompartmentPane.handlePressed(owner, e);
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		MouseTracker.release(e);
		CompartmentPane.handleReleased(owner, e);
	}

	@Override
	public void mouseExited(MouseEvent e) {
		CompartmentPane.handleExited(owner, e);
	}
	
}
