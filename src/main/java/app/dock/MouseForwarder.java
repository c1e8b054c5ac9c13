/*
 * Forwards press and release events to the owning ToolbarButton, which passes on only those whose
 * source is its own button.
 */
package app.dock;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseForwarder extends MouseAdapter {
	final ToolbarButton owner;

	MouseForwarder(final ToolbarButton owner) {
		this.owner = owner;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		owner.onMousePressed(e);
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		owner.onMouseReleased(e);
	}
}
