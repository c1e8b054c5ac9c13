package app.notify;

import java.awt.Component;

import app.input.TextInput;

class BoundsLayoutVisitor implements LayoutSink {

	final TagField owner;

	/**
	 * Layout sink that applies the computed positions to the real components.
	 */
	BoundsLayoutVisitor(TagField owner) {
		this.owner = owner;
	}

	/* (non-Javadoc)
	 * @see LayoutSink#placeTextField(app.input.TextInput, int, int)
	 */
	public void placeTextField(TextInput textField, int width, int height) {
		// With no chips the input takes the whole area of the owner.
		textField.setBounds(0, 0, width, height);
	}

	/* (non-Javadoc)
	 * @see LayoutSink#placeChild(java.awt.Component, int, int, int, int)
	 */
	public void placeChild(Component component, int x, int y, int width, int height) {
		component.setBounds(x, y, width, height);
	}

}
