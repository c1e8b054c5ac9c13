package app.style;

import java.awt.Color;

/**
 * The grid drawn behind a drawing's shapes: its type (0 none, 1 lines, 2 crosses, 3 dots, 4 dots
 * and crosses, as the grid menu numbers them), the spacing of its lines, the unit of that spacing
 * (0 inch, 1 cm, 2 mm, 3 pixel) and its color.
 */
public class ShapePainter {

	private int type;
	private double size = 1;
	private int unit;
	private Color color = Color.LIGHT_GRAY;

	/** Takes over all settings of another grid. */
	public void copyFrom(ShapePainter other) {
		type = other.type;
		size = other.size;
		unit = other.unit;
		color = other.color;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public double getSize() {
		return size;
	}

	public void setSize(double size) {
		this.size = size;
	}

	public int getUnit() {
		return unit;
	}

	public void setUnit(int unit) {
		this.unit = unit;
	}

	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		this.color = color;
	}
}
