package app.fill;

import java.awt.Color;

/**
 * A fill chosen for an element: the colour it paints with.
 */
public class FillChoice {

	private final Color color;

	public FillChoice(Color color) {
		this.color = color;
	}

	public Color getColor() {
		return color;
	}
}
