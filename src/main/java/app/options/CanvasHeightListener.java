/*
 * Copies the canvas height spinner's number, truncated to an int, into the appearance panel's
 * pending values on every model change.
 */
package app.options;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class CanvasHeightListener implements ChangeListener {

	final AppearancePanel owner;

	CanvasHeightListener(AppearancePanel appearancePanel) {
		owner = appearancePanel;
	}

	public void stateChanged(ChangeEvent e) {
		owner.setValue("KEY_INT_DRAW_CANVAS_HEIGHT", new Integer(
				owner.canvasHeightModel.getNumber().intValue()));
	}
}
