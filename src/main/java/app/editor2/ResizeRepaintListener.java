/*
 * Repaints the panel's scroll pane each time the listened component is resized, so anything
 * painted across the viewport width is redrawn at the new size. Other component events do nothing.
 */
package app.editor2;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

class ResizeRepaintListener implements ComponentListener {
	public ResizeRepaintListener(ConfirmationPanel panel) {
		super();
		this.panel = panel;
	}
	private final ConfirmationPanel panel;

	// repaint the scroll pane on resize
	@Override
	public void componentResized(ComponentEvent e) {
		panel.scrollPane.repaint();
	}
	@Override public void componentHidden(ComponentEvent e) {}
	@Override public void componentMoved(ComponentEvent e) {}
	@Override public void componentShown(ComponentEvent e) {}
	
}
