package app.style;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;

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

	/** The spacing in pixels at the zoom: an inch is 72 pixels at zoom 1. */
	double spacing(double zoom) {
		double perUnit = unit == 0 ? 72 : unit == 1 ? 72 / 2.54 : unit == 2 ? 72 / 25.4 : 1;
		return size * perUnit * zoom;
	}

	/** Draws the grid over the area at the zoom; type 0, or a spacing under 2 pixels, draws nothing. */
	public void paint(Graphics2D g, double zoom, Rectangle area) {
		double step = spacing(zoom);
		if (type == 0 || step < 2) return;
		g.setColor(color);
		int right = area.x + area.width, bottom = area.y + area.height;
		if (type == 1) {
			for (double x = area.x; x < right; x += step) g.drawLine((int) x, area.y, (int) x, bottom);
			for (double y = area.y; y < bottom; y += step) g.drawLine(area.x, (int) y, right, (int) y);
			return;
		}
		for (double x = area.x; x < right; x += step) {
			for (double y = area.y; y < bottom; y += step) {
				int px = (int) x, py = (int) y;
				if (type == 2 || type == 4) {
					g.drawLine(px - 2, py, px + 2, py);
					g.drawLine(px, py - 2, px, py + 2);
				}
				if (type == 3 || type == 4) g.drawLine(px, py, px, py);
			}
		}
	}
}
