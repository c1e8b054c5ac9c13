/*
 * Stores the grid color button's current color as a pending value; a final selection and a change
 * event write the same thing.
 */
package app.options;

import app.ui.colorpicker.ColorEvent;
import app.ui.colorpicker.ColorListener;

class GridColorListener implements ColorListener {

	final AppearancePanel owner;

	GridColorListener(AppearancePanel appearancePanel) {
		owner = appearancePanel;
	}

	private void saveColor() {
		owner.setValue("KEY_COLOR_GRID_COLOR", owner.gridColorButton.getColor());
	}

	public void colorSelected(ColorEvent e) {
		saveColor();
	}

	public void colorChanged(ColorEvent e) {
		saveColor();
	}
}
