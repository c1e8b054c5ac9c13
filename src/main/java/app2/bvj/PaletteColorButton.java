package app2.bvj;

import java.awt.Color;

import app.ui.colorpicker.ColorButton;

/**
 * A color button that starts with the first color of its palette and reports each change of its
 * color as the bound property "color".
 */
public class PaletteColorButton extends ColorButton {

	public PaletteColorButton(ColorPalette palette) {
		super(palette.getColor(0));
	}

	@Override
	public void setColor(Color color) {
		Color old = getColor();
		super.setColor(color);
		firePropertyChange("color", old, color);
	}
}
