/*
 * Border that paints a raised bevel through the shared LinePainter, with light gray top and left
 * edges and dark gray bottom and right edges. Its insets are built by UiScale from 1, 2, 1, 2.
 */
package app.ui.laf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

import app.paint.LinePainter;
import app.util.UiScale;

public class ToolbarBevelBorder extends AbstractBorder {
	private final Color lightColor = new Color(192, 192, 192);
	private final Color darkColor = new Color(128, 128, 128);

	private final Insets insets = UiScale.getInstance().createInsets(1, 2, 1, 2);

	private Component lastComponent;

	public ToolbarBevelBorder() {
	}

	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		// A component is resized to the painted area the first time it is painted and whenever a
		// different component is painted. Repeated paints of the same component skip this.
		if(this.lastComponent == null || this.lastComponent != c) {
			this.lastComponent = c;
			c.setSize(width, height);
		}

		g.setColor(lightColor);
		drawLine(g, x, y, x + width, y);  // top
		drawLine(g, x, y, x, y + height); // left

		g.setColor(darkColor);
		drawLine(g, x, y + height - 1, x + width, y + height - 1);	// bottom
		drawLine(g, x + width - 1, y, x + width - 1, y + height - 1);	// right
	}

	private static void drawLine(Graphics g, int x1, int y1, int x2, int y2) {
		LinePainter.getInstance().drawLine(g, x1, y1, x2, y2);
	}

	/**
	 * Returns the insets of the border.
	 * @param c the component for which this border insets value applies
	 */
	public Insets getBorderInsets(Component c) {
		return insets;
	}
}
