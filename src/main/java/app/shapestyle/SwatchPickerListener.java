package app.shapestyle;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import app.colorui.GradientSwatchPicker;
import app.ui.colorpicker.ColorButton;

/** A swatch picked for the solid fill goes to its color button. */
class SwatchPickerListener implements ChangeListener {

	final ShapeStyleDialog owner;
	final ColorButton button;

	SwatchPickerListener(ShapeStyleDialog owner, ColorButton button) {
		this.owner = owner;
		this.button = button;
	}

	public void stateChanged(ChangeEvent event) {
		button.setColor(((GradientSwatchPicker) event.getSource()).getColor());
		owner.updateStylePreviews();
	}
}
