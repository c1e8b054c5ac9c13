/*
 * Stores the canvas background color from the appearance panel's button as a pending value under
 * its settings key.
 */
package app.options;

import app.ui.colorpicker.ColorEvent;
import app.ui.colorpicker.ColorListener;

class CanvasBackgroundListener implements ColorListener {

	final AppearancePanel owner;

	CanvasBackgroundListener(AppearancePanel appearancePanel) {
		owner = appearancePanel;
	}

	private void saveColor() {
		owner.setValue("KEY_COLOR_DRAW_CANVAS_BACKGROUND_COLOR",
				owner.canvasBackgroundButton.getColor());
	}

	/**
	 * A final selection and a change event both write the button's current color, so either event
	 * leaves the same pending value.
	 */
	public void colorSelected(ColorEvent e) {
		saveColor();
	}

	public void colorChanged(ColorEvent e) {
		saveColor();
	}
}
