/*
 * With Ctrl held, turns wheel rotation into font size actions dispatched through ActionRouter.
 * Negative rotation (wheel pushed away) grows the font, and positive rotation shrinks it.
 */
package app.editor2;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import app.actions.ActionRouter;

class FontSizeWheelListener implements MouseWheelListener {

	public FontSizeWheelListener(ConfirmationPanel panel) {
		super();
		this.panel = panel;
	}
	private final ConfirmationPanel panel;

	@Override
	public void mouseWheelMoved(MouseWheelEvent e) {
		// adjust font sizes with ctrl +/- mouse wheel
		if(e.isControlDown()) {
			int delta = e.getWheelRotation();
			// A rotation of zero, as reported for small high-resolution wheel steps, dispatches
			// nothing.
			if(delta < 0)
				ActionRouter.getInstance().dispatch("fontSizeGrow");
			else if(delta > 0)
				ActionRouter.getInstance().dispatch("fontSizeShrink");
		}
	}
}
