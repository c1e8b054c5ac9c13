package app.dependents;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Outlines a tool button while the mouse is over it.
 */
class RolloverBorderListener implements ChangeListener {

	final ToolButton button;

	RolloverBorderListener(ToolButton button) {
		this.button = button;
	}

	public void stateChanged(ChangeEvent e) {
		button.setBorderPainted(button.getModel().isRollover());
	}
}
