package app.notify;

import java.awt.Component;
import java.awt.Dimension;

import app.input.TextInput;

/**
 * Collects the bounding box of everything placed, starting from zero, without moving any
 * component.
 */
class SizeMeasurer implements LayoutSink {

	private int width = 0;

	private int height = 0;

	/* (non-Javadoc)
	 * @see LayoutSink#placeTextField(app.input.TextInput, int, int)
	 */
	public void placeTextField(TextInput textField, int width, int height) {
		// With no chips the size is simply the input's preferred size.
		Dimension dim = textField.getPreferredSize();
		this.width = dim.width;
		this.height= dim.height;
	}

	/* (non-Javadoc)
	 * @see LayoutSink#placeChild(java.awt.Component, int, int, int, int)
	 */
	public void placeChild(Component component, int x, int y, int width, int height) {
		// Example: a child at x 100 that is 60 wide pushes the width to at least 160.
		int right = x + width;
		int bottom = y + height;
		if (right > this.width) {
			this.width = right;
		}
		if (bottom > this.height) {
			this.height = bottom;
		}
	}
	
	/**
	 * @return the width
	 */
	public int getWidth() {
		return width;
	}

	/**
	 * @return the height
	 */
	public int getHeight() {
		return height;
	}

}
