package app.styles;

import java.awt.Color;
import java.awt.Font;

/**
 * The style a styled element shows in one context (a diagram, a stereotype's model element): its
 * background and foreground colours and its font. A value left null is not set by the style, so
 * the element's own value shows.
 */
public class ElementStyle {

	private Color background;
	private Color foreground;
	private Font font;

	public Color getBackground() {
		return background;
	}

	public void setBackground(Color background) {
		this.background = background;
	}

	public Color getForeground() {
		return foreground;
	}

	public void setForeground(Color foreground) {
		this.foreground = foreground;
	}

	public Font getFont() {
		return font;
	}

	public void setFont(Font font) {
		this.font = font;
	}

	/** A style with the same values, so a kept state is not changed by later edits of this one. */
	public ElementStyle copy() {
		ElementStyle copy = new ElementStyle();
		copy.background = background;
		copy.foreground = foreground;
		copy.font = font;
		return copy;
	}
}
