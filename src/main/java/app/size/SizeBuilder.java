package app.size;

import java.awt.Dimension;

import app.util.UiScale;

/**
 * Builds a component size given in unscaled pixels, scaled for the screen (UiScale).
 */
public class SizeBuilder {

	private final int width;
	private final int height;

	public SizeBuilder(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public Dimension build() {
		UiScale scale = UiScale.getInstance();
		return new Dimension(scale.scale(width), scale.scale(height));
	}
}
