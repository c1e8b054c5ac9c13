package app.shapestyle;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import app.colorui.SolidColorPicker;
import app.ui.colorpicker.ColorButton;

/** A color picked in the solid fill's chooser goes to its color button. */
class SolidPickerListener implements ChangeListener {

	final ShapeStyleDialog owner;
	final ColorButton button;

	SolidPickerListener(ShapeStyleDialog owner, ColorButton button) {
		this.owner = owner;
		this.button = button;
	}

	public void stateChanged(ChangeEvent event) {
		button.setColor(((SolidColorPicker) event.getSource()).getColor());
		owner.updateStylePreviews();
	}
}
