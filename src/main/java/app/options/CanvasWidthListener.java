/*
 * Copies the canvas width spinner's number, truncated to an int, into the appearance panel's
 * pending values on every model change.
 */
package app.options;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class CanvasWidthListener implements ChangeListener {

	final AppearancePanel owner;

	CanvasWidthListener(AppearancePanel appearancePanel) {
		owner = appearancePanel;
	}

	public void stateChanged(ChangeEvent e) {
		owner.setValue("KEY_INT_DRAW_CANVAS_WIDTH", new Integer(
				owner.canvasWidthModel.getNumber().intValue()));
	}
}
